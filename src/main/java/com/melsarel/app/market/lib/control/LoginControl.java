/*
 * Connects the app market to its server and records the outcome in shared preferences. connect
 * passes AsyncTaskEmulate three callbacks: one shows the progress dialog, one calls
 * AppMarketLoginFactory.connect with the oem type string resource, and one stores the token and
 * the connected flag or toasts the server message. That last callback then notifies the caller's
 * ICallBack and dismisses the dialog. reConnect makes the same factory call directly and only
 * refreshes the token.
 */
package com.melsarel.app.market.lib.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.melsarel.app.market.lib.R;
import com.melsarel.app.market.lib.factory.AppMarketLoginFactory;
import com.melsarel.app.market.lib.util.AppMarketSharedPreference;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.util.CustomToastUtil;

import java.util.Map;

public class LoginControl {

    /**
     * Created on the first showProgressDialog call and reused after that, so the same dialog
     * object is shown and dismissed by later connect calls on this instance.
     */
    private ProgressDialog progressDialog;

    public static interface ICallBack{
        public void callBack( Map<String, Object> resultUtil);
    }

    private static final String TAG = LoginControl.class.getName( );

    public void connect( final Activity activity, final ICallBack iCallBack ){
        AsyncTaskEmulate.startAsyncTask( new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                showProgressDialog( activity, activity.getString( R.string.msg_tip_init_ing ) );
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>( ) {

            public Map<String, Object> call(
                                AsyncTaskEmulate.IProgressListener listener) {
                Map<String, Object> resultUtil = new AppMarketLoginFactory().connect( activity,
                                    activity.getString( R.string.str_oem_type ) );
                return resultUtil;
            }
        }, new AsyncTaskEmulate.PostCall<Map<String, Object>>( ) {

            public void handle( Map<String, Object> resultUtil ) {
                // ret is compared through its string form, so both an Integer 0 and the text "0"
                // count as success. Any other value clears the connected flag and toasts the map's
                // msg.
                if ( Integer.parseInt( resultUtil.get( "ret" ).toString( ) ) == 0 ) {
                    String tokenString = resultUtil.get( "token" ).toString( );
                    AppMarketSharedPreference.setTokenStringValue( activity, tokenString );
                    AppMarketSharedPreference.setIsConnected( activity, true );
                } else {
                    AppMarketSharedPreference.setIsConnected( activity, false );
                    CustomToastUtil.toastInfo( activity, resultUtil.get( "msg" ).toString( ) );
                }
                // The caller is notified in both branches, before the dialog is dismissed.
                iCallBack.callBack( resultUtil );
                DialogUtil.dismissProgressDialog( activity, progressDialog );
            }
        }, null );
    }

    /**
     * Runs on the calling thread and waits for the factory, judging success by RetStatus rather
     * than the ret key. On success it rewrites the token and logs to the sd card, but it never
     * touches the connected flag; on failure it returns false.
     */
    public boolean reConnect( Context mContext )
    {
        boolean result = false;

        AppMarketLoginFactory factory = new AppMarketLoginFactory();
        Map<String, Object> map = factory.connect( mContext, mContext.getString( R.string.str_oem_type ) );
        if( RetStatus.isAccessServiceSucess( map ) )
        {
            String tokenString = map.get( "token" ).toString( );
            AppMarketSharedPreference.setTokenStringValue( mContext, tokenString );

            result = true;
            FileUtil.FileLogUtil.writeLogtoSdcard( TAG, "ReConnect Server Interface Success", true );
        }

        return result;
    }

    /**
     * msg only matters on the first call; later calls reshow the existing dialog with its original
     * text.
     */
    public void showProgressDialog( Activity mContext ,String msg ) {
        if ( progressDialog == null ) {
            progressDialog = DialogUtil.getProgressDialogCancelIsFalse( mContext, msg );
            progressDialog.show( );
        } else {
            progressDialog.show( );
        }
    }

}
