/*
 * Copies the bundled browser package from a raw resource to a file named "browser.apk" off the
 * main thread, then asks for it to be installed. The prepare step does nothing, and the background
 * step returns null. The post step therefore ignores its argument and checks the copied file
 * directly.
 */
package com.pelmetia.txtw.launcher.control;

import android.content.Context;

import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.base.utils.application.ApplicationVersionUtils;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;

public class LauncherControl {
	
	public static void asyncInstallBrowser( final Context ctx ){
		AsyncTaskEmulate.startAsyncTask(
				new AsyncTaskEmulate.PrepareCall<Void>() {

					@Override
					public Void call() {
						return null;
					}
				},
				new AsyncTaskEmulate.BackgroundCall<String>() {

					@Override
					public String call(final AsyncTaskEmulate.IProgressListener iProgressListener) {
						
						String fileName = "browser.apk";
						
	      				// The post step finds the file by this same name through
	      				// getFileStreamPath, so both names must stay in step.
	      				FileUtil.writeFileToMemory( ctx, R.raw.browser, fileName );
						return null;
					}
				},
				new AsyncTaskEmulate.PostCall<String>() {

					@Override
					public void handle(String result) {

						String browserVersion = ApplicationVersionUtils.getVersionNameOfApkFile(ctx,
								ctx.getFileStreamPath("browser.apk").getAbsolutePath()) ;

						// The install only starts when the copied file reads as a package.
						if(browserVersion !=null ){
							ApplicationManageUtil.installApplicationByApkFile(ctx,
									ctx.getFileStreamPath("browser.apk").getAbsolutePath());
						}
					}

				},
				null
				);
	}
	
	
	
}
