/*
 * Shows a grid of themes fetched from the network one page at a time, and opens a detail screen
 * when a theme is tapped. onCreateView finds the views, attaches the adapter and starts the first
 * fetch through getThemeNet. getThemeNet runs in three steps: a prepare step that starts a loading
 * animation, a background call to ThemeControl for the current page, and a post step that appends
 * the results and decides whether to show the "more" row. themeList and the adapter are filled
 * together so that grid positions line up with list indexes. The public static flags are checked
 * in onResume to force a full reload or just a redraw.
 */
package com.pelmetia.txtw.launcher.theme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelmetia.txtw.launcher.adapter.ThemeChooseAdapter;
import com.pelmetia.txtw.launcher.control.ThemeControl;
import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.entity.ThemeEntity;

import java.util.ArrayList;
import java.util.List;

public class ThemeNetFragment extends Fragment{
    private GridView gvThemeChoose;
    private LinearLayout llyThemeLoading;
    private LinearLayout llyThemeMore;
    private ImageView ivLoadingTheme;
    private ImageView imgMore;
    private Animation loadingAnimation;
    
    private ThemeChooseAdapter themeChooseAdapter;
    
    /**
     * Mirrors the adapter's items in the same order, because onItemClick indexes this list by grid
     * position; every append or clear must be done to both.
     */
    private List<ThemeEntity> themeList = new ArrayList<ThemeEntity>();
    /**
     * Page number sent with the next fetch. It starts at 1, is reset to 1 on reload, and moves
     * forward only after a fetch returns at least 4 themes.
     */
    private int page=1;

    
    /**
     * Static, so one value is shared by every instance of this fragment; onResume resets it to
     * false before acting, so each request is handled once.
     */
    public static boolean needReloadData = false;
    public static boolean needRefreshLocal = false;
    @Override
    public void onResume() {
        super.onResume();
        if(needReloadData){
            needReloadData = false;
            // The adapter is emptied before refetching so the fetched page is not appended to old
            // items. page is reset so getThemeNet requests the first page again.
            themeChooseAdapter.clearData();
            themeList.clear();
            page = 1;
            getThemeNet();
        }
        // Only redraws the existing items from the adapter's data, without a network fetch.
        if(needRefreshLocal){
            needRefreshLocal = false;
            themeChooseAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.theme_choose_main, container, false);
        if(getActivity()!=null){
            

            ivLoadingTheme = (ImageView) rootView.findViewById(R.id.iv_theme_choose_loading);
            gvThemeChoose = (GridView) rootView.findViewById(R.id.gv_theme_choose);
            llyThemeLoading = (LinearLayout) rootView.findViewById(R.id.lly_theme_choose_loading);
            llyThemeMore = (LinearLayout) rootView.findViewById(R.id.lly_theme_choose_more);
            imgMore= (ImageView) rootView.findViewById(R.id.img_more);
        
            // A single Animation instance serves both the full loading spinner and the "more"
            // icon; getThemeNet starts it on one of them.
            loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_rotate);
            themeChooseAdapter = new ThemeChooseAdapter(getActivity(), 0);
            gvThemeChoose.setAdapter(themeChooseAdapter);
            
            // The views and adapter must be assigned before this call, because the prepare step
            // and the post step use them.
            getThemeNet();
            
            gvThemeChoose.setOnItemClickListener(new WidgetOnItemClickListener());
            llyThemeMore.setOnClickListener(new WidgetOnClickListener());
        }
        
        return rootView;
    }
    
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    private class WidgetOnClickListener implements View.OnClickListener{

        public void onClick(View v) {
            if(v.getId() == R.id.lly_theme_choose_more){
            }
        }
        
    }
    
    private class WidgetOnItemClickListener implements AdapterView.OnItemClickListener{

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Relies on themeList having the same order and length as the adapter's items.
            ThemeEntity theme = themeList.get(position);
            Intent intent = new Intent(getActivity(),ThemeChooseDetailActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            // The theme travels with the Intent as an extra, so ThemeEntity must be Serializable
            // or Parcelable for this putExtra overload to apply.
            intent.putExtra("IntentThemeEntity",theme);
            getActivity().startActivity(intent);
        }
        
    }
    
    private void getThemeNet() {

        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            public Void call() {
                // The loading layout stays visible only until the first fetch ends, because the
                // post step hides it. The first load therefore spins the centre indicator, and
                // every later load, including a reload from onResume, spins the "more" icon.
                if (llyThemeLoading.getVisibility() == View.VISIBLE) {
                    ivLoadingTheme.startAnimation(loadingAnimation);
                }else{
                    imgMore.startAnimation(loadingAnimation);
                }

                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<List<ThemeEntity>>() {

            public List<ThemeEntity> call(AsyncTaskEmulate.IProgressListener progress) {
                // Stays null if the call throws. The post step treats that as no data: animations
                // stop, but the lists and page stay unchanged.
                List<ThemeEntity> themeEntities = null;
                try {
                    ThemeControl themeControl = new ThemeControl();
                    themeEntities = themeControl.getThemeListForOnLine(getActivity(),page);
                } catch (Exception e) {
                    e.printStackTrace();

                }
                return themeEntities;
            }

        }, new AsyncTaskEmulate.PostCall<List<ThemeEntity>>() {
            public void handle(List<ThemeEntity> result) {
                llyThemeLoading.setVisibility(View.GONE);
                // Both animations are cleared, so the code does not need to track which indicator
                // was started.
                imgMore.clearAnimation();
                ivLoadingTheme.clearAnimation();
                if (result != null) {
                    // Each fetched theme is copied into themeList, and the same result list is
                    // then given to the adapter, which keeps the two in step.
                    for(int i = 0;i<result.size();i++){
                        themeList.add(result.get(i));
                    }
                    themeChooseAdapter.addThemeEntities(result);
                    themeChooseAdapter.notifyDataSetChanged();
                    // For example, page 2 returning 3 themes hides the "more" row and leaves page
                    // at 2; returning 4 or more shows the row and moves page to 3 for the next
                    // call.
                    if(result.size()<4){
                        llyThemeMore.setVisibility(View.GONE);
                    }else{
                        llyThemeMore.setVisibility(View.VISIBLE);
                        page++;
                    }
                }
            }
        }, null);
    }

}
