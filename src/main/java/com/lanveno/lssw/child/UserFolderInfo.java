/*
 * Keeps a folder's list of ApplicationInfo items and, as each item is added, swaps in a substitute
 * icon when CommonUtil returns one for its title and intent. The title is used both for the
 * database row and for the display name. Several OpenFolderInfo callbacks here return fixed values
 * or do nothing.
 */
package com.lanveno.lssw.child;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.pelmetia.txtw.launcher.util.CommonUtil;
import com.melsarel.library.entity.ApplicationInfo;

import java.util.ArrayList;

/**
 * Represents a user created folder.
 */
public class UserFolderInfo extends FolderInfo implements OpenFolderInfo {

    /**
     * The apps and shortcuts
     */
    ArrayList<ApplicationInfo> contents = new ArrayList<ApplicationInfo>();
    
    /**
     * Set through setFolderIcon.
     */
    protected FolderIcon mFolderIcon = null;

    UserFolderInfo() {
        // Every folder built by this constructor gets item type code 2.
        itemType = 2;
    }
    
    void setFolderIcon(FolderIcon currentIcon) {
    	mFolderIcon = currentIcon;
    }

    /**
     * Add an app or shortcut
     *
     * @param item
     */
    public void add(ApplicationInfo item, Context ctx) {
		// If CommonUtil returns a drawable, it replaces the item's own icon before the item is
		// appended.
		Drawable d = CommonUtil.isPrefabricatedAppIcon(ctx, item.title, item.intent);
		if (d != null) {
			item.icon = d;
		}
        // ArrayList allows duplicates, so adding the same item twice lists it twice.
        contents.add(item);
    }

    public void remove(Object item) {
        // Removes only the first element equal to item, and leaves the list unchanged if none
        // matches.
        contents.remove(item);
    }

    @Override
    public void setOpened(boolean value) {
    	// Nop
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        // Runs after the superclass fills its columns; title must be non-null or toString throws.
        values.put("title", title.toString());
    }

	@Override
	public ArrayList<ApplicationInfo> getContents() {
		// Returns the live list, so a caller's changes alter this folder directly.
		return contents;
	}

	@Override
	public boolean rename(Launcher launcher, CharSequence name) {
		// Always reports false, whatever canRename returns.
		return false;
	}

	@Override
	public void updateDrawable(Launcher launcher) {
		
	}

	@Override
	public boolean canRename() {
		// Any value other than 1 allows renaming.
		if (canRename == 1) {//1 can't rename, 0 can rename
			return false;
		} else {
			return true;
		}
	}

	@Override
	public String getDisplayName() {
		return title.toString();
	}

	@Override
	public int getFilterType() {
		return 0;
	}

	@Override
	public void updateContent(Intent intent, Launcher launcher) {
		
	}

	@Override
	public long folderID() {
		return id;
	}
}
