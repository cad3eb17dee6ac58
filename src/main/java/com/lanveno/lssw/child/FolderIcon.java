package com.lanveno.lssw.child;

import android.content.Context;
import android.widget.TextView;

/**
 * 桌面上文件夹的图标
 */
public class FolderIcon extends TextView {

	public FolderIcon(Context context) {
		super(context);
	}
}
