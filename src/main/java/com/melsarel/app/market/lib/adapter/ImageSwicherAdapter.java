/*
 * Backs a ViewPager with one full-size ImageView per URL, loaded through AppMarketImageHelper with
 * a placeholder and a transformation that rotates landscape bitmaps by 90 degrees. A click on any
 * page is passed to a single IOnClick listener, if one is set. destroyItem clears the image before
 * removing the view.
 */
package com.melsarel.app.market.lib.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;
import com.melsarel.app.market.lib.R;
import com.melsarel.app.market.lib.util.AppMarketImageHelper;
import com.melsarel.app.market.lib.util.AppMarketUtil;

import java.util.ArrayList;

/**
 * 滑动图片适配器类
 */
public class ImageSwicherAdapter extends PagerAdapter {
	private Context mContext;
	/**
	 * Field initializers run before the constructor body, so the list passed in here replaces the
	 * empty list created at the mUrls declaration.
	 */
	public ImageSwicherAdapter(Context context,ArrayList<String> urls) {
		mContext = context;
		mUrls = urls;
	} 
	private static final String TAG = ImageSwicherAdapter.class.getSimpleName();
	// 横向图片旋转90度显示
    public static Transformation bmpTransformation = new Transformation(){
	   @Override
	   public Bitmap transform(Bitmap source) {
	       Bitmap bmp = null;
	       try {
	           // Only bitmaps wider than they are tall are rotated, and the source is recycled
	           // once the rotated copy exists. An exception leaves the result at whatever bmp
	           // held, which is null if rotation failed.
	           if(source.getWidth() > source.getHeight()){
	               bmp = AppMarketUtil.rotateImage(source, 90f);
	               source.recycle();
	           }else{
	               bmp = source;
	           }
	        }catch (Exception e) {
	           e.printStackTrace();
	        }
	       return bmp;
        } 
	   @Override
       public String key() {
           // Picasso uses this key to tell transformed results apart in its cache.
           return TAG;
       }
    };
	
	private ArrayList<String> mUrls = new ArrayList<String>();
	
	@Override
	public int getCount() {
		return mUrls.isEmpty()==true?0:mUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so identity is enough
		// here.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (object instanceof ImageView) {
			ImageView imageview = (ImageView) object;
			imageview.setImageDrawable(null);
			container.removeView(imageview);
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The modulo keeps the index inside the list; because getCount equals the list size, it
		// returns position unchanged.
		String url = mUrls.get(position % mUrls.size());
		AppMarketImageHelper.with(mContext).load(url, imageView,R.drawable.app_market_image_loading,bmpTransformation);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click is ignored when no listener has been set.
				if(iOnClickListener!=null) iOnClickListener.onClick();
			}
		});
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}
	private IOnClick iOnClickListener;
	public void setOnClickLitener(IOnClick iListener){
	    iOnClickListener = iListener;
	}
	public interface IOnClick{
	    void onClick();
	}
	
	
}
