/*
 * Wraps a SuperToast.OnClickListener together with a string tag and a token, and forwards clicks
 * to the wrapped listener. The token passed to onClick is ignored; the one stored by setToken,
 * null until set, is passed on instead.
 */
package com.melsarel.library.toast.util;

import android.os.Parcelable;
import android.view.View;

import com.melsarel.library.toast.SuperToast;

public class OnClickWrapper implements SuperToast.OnClickListener
{
    private final String                    mTag;
    private final SuperToast.OnClickListener mOnClickListener;
    private Parcelable                      mToken;

    public OnClickWrapper(String tag, SuperToast.OnClickListener onClickListener)
    {
        mTag = tag;
        mOnClickListener = onClickListener;
    }

    public String getTag()
    {
        return mTag;
    }

    public void setToken(Parcelable token)
    {
        mToken = token;
    }

    @Override
    public void onClick(View view, Parcelable token)
    {
        mOnClickListener.onClick(view, mToken);
    }
}
