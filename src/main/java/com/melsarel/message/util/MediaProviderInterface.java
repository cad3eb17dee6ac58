package com.melsarel.message.util;

import java.util.List;

/**
 * ImageProvider treats an empty argument as a folder listing and any other value as a path
 * substring filter.
 */
public interface MediaProviderInterface
{
	/**根据选中的文件夹路劲查询相应列表的内容
	 * @param floderPath 文件夹路劲
	 * @return
	 */
	public List<?> getList(String floderPath);
}
