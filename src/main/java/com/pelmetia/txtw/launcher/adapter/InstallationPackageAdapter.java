/*
 * Shows a recycler list of installed applications with a checkbox per row, and tapping the row or
 * the checkbox flips the entity's checked flag. The selection state lives in the ApplicationEntity
 * objects of the list passed in, so a caller holding that list sees the selections directly.
 * Holders are created with the row-click listener and are bound by position.
 */
package com.pelmetia.txtw.launcher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetia.txtw.launcher.adapter.holder.InstallationPackageViewHolder;
import com.melsarel.child.R;
import com.melsarel.library.entity.ApplicationEntity;
import com.melsarel.library.view.recycler.BaseUltraAdapter;
import com.melsarel.library.view.recycler.BaseViewHolder;

import java.util.ArrayList;

public class InstallationPackageAdapter extends BaseUltraAdapter<InstallationPackageViewHolder> {
    private ArrayList<ApplicationEntity> appInfos;
    private LayoutInflater inflater;

    public InstallationPackageAdapter(Context mContext, ArrayList<ApplicationEntity> appInfos) {
        this.appInfos = appInfos;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * A row click toggles the entity and rebinds only that row, so its checkbox shows the new
     * state.
     */
    BaseViewHolder.OnItemClick itemClick = new BaseViewHolder.OnItemClick() {
        @Override
        public void onItemClick(View view, int position) {
            ApplicationEntity dim = appInfos.get(position);
            dim.setChecked(!dim.isChecked());
            notifyItemChanged(position);
        }
    };

    @Override
    public int getCount() {
        return appInfos.size();
    }

    @Override
    public void onBindHolder(InstallationPackageViewHolder hold, int position) {
        ApplicationEntity appInfo = appInfos.get(position);

        hold.checkbox.setChecked(appInfo.isChecked());

        // Entities without an icon fall back to the launcher icon, so a recycled row does not keep
        // the previous app's icon.
        Drawable drawable = appInfo.getApplicationInfo().icon;
        if (drawable != null){
            hold.ivIcon.setBackgroundDrawable(drawable);
        }else{
            hold.ivIcon.setBackgroundResource(R.drawable.ic_launcher);
        }

        hold.tvTitle.setText(appInfo.getApplicationInfo().title);

        // The tag carries the bound entity, so the listener toggles whichever entity the row
        // currently shows. The checkbox already displays its own toggled state, so no rebind
        // follows.
        hold.checkbox.setTag(appInfo);
        hold.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationEntity appInfo = (ApplicationEntity) view.getTag();
                appInfo.setChecked(!appInfo.isChecked());
            }
        });
    }

    @Override
    public InstallationPackageViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        View convertView = inflater.inflate(com.lanveno.lssw.child.R.layout.installation_package_item, viewGroup, false);
        return new InstallationPackageViewHolder(convertView, itemClick, null);
    }
}
