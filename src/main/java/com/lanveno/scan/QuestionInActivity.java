/*
 * Lets the user supply a question image, either by taking a photo with the camera or by picking a
 * JPEG through a content picker. The image URI is then handed to QuestionResultActivity. The
 * BaseTitleActivity hooks set up the layout, views, listeners and toolbar, and setView creates the
 * file the camera writes into. Before the camera or album is launched, the app whose launcher
 * label matches a string resource is checked against SoftStateInfo.appStateMap. onActivityResult
 * sends camera and album results on to the result screen, and an OK result from that screen opens
 * the camera again.
 */
package com.lanveno.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanveno.scan.question.view.QuestionHistoryActivity;
import com.lanveno.scan.question.view.QuestionResultActivity;
import com.lanveno.scan.util.IsFileExistUtil;
import com.lanveno.scan.util.SoftStateInfo;
import com.lanveno.scan.view.BaseTitleActivity;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.download.DownloadFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class QuestionInActivity extends BaseTitleActivity implements View.OnClickListener{

    private Button mBtnTest;
    private ImageView mBtnQuestion;
    private FrameLayout mBtnHistory;
    private FrameLayout mAlbum;
    private Uri imageUri;
    private Uri albumUri;
    public static final int approved=1;
    private Uri captureUri;
    String str = "temp";
    private String path;
    private String image_file_location;
    private String capture_location;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_question_in);
    }

    @Override
    public void setView() {
        mBtnTest = (Button) findViewById(R.id.test);
        mBtnQuestion = (ImageView) findViewById(R.id.question);
        mBtnHistory = (FrameLayout) findViewById(R.id.history);
        mAlbum = (FrameLayout) findViewById(R.id.album);

        // All capture output lives under the download root from DownloadFileUtil.
        path = DownloadFileUtil.getRootPath(this).getAbsolutePath();
        IsFileExistUtil fileExist = new IsFileExistUtil();

        fileExist.isFileExist(this);
        capture_location = path + "/captureout.jpg";
        Log.e("location", capture_location);
        // An empty file is created ahead of time so the URI points at a real file; a failed create
        // is only logged, and the URI is still built.
        File file = new File(capture_location);
        if (!file.exists())
        {
            try
            {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The same URI is used for every camera launch, so each capture targets captureout.jpg.
        captureUri = Uri.fromFile(file);

    }

    @Override
    public void setListener() {
        mBtnTest.setOnClickListener(this);
        mBtnQuestion.setOnClickListener(this);
        mAlbum.setOnClickListener(this);
        mBtnHistory.setOnClickListener(this);

    }

    @Override
    public void setValue() {
        initToolbar();
        setTopTitle(getString(R.string.app_name));
        setLeftBtn(getResources().getDrawable(R.drawable.back),null);
        setActionLeft(getResources().getDrawable(R.drawable.delete),this);
        hideActionLeft();
        setActionRight(getResources().getDrawable(R.drawable.classify),this);
        hideActionRight();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.test){
        }else if (view.getId() == R.id.question){
            // The camera app is found by its exact launcher label; when no label matches, the
            // empty name returned is judged by softEnable like any other.
            String pkName = getPkNameByTitle(getString(R.string.str_camera));
            if (!softEnable(pkName)){
                ToastUtil.ToastLengthShort(this,getString(R.string.str_camera_disable));
                return;
            }
            // requestPermissions only shows the prompt and returns at once; the capture intent
            // below is sent in the same call either way.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
            Intent intent=new Intent("android.media.action.IMAGE_CAPTURE");
            // quickCapture asks the camera to return right after the shot, and the output extra
            // makes it write the full image to captureUri instead of returning it in the result
            // intent.
            intent.putExtra("android.intent.extra.quickCapture", true);
            intent.putExtra("output", captureUri);

            // Request code 2 marks a camera result in onActivityResult.
            startActivityForResult(intent, 2);

        }else if (view.getId() == R.id.album){
            String pkName = getPkNameByTitle(getString(R.string.str_album));
            if (!softEnable(pkName)){
                ToastUtil.ToastLengthShort(this,getString(R.string.str_album_disable));
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/jpeg");
            // Request code 3 marks an album result; the picker offers only openable JPEG content.
            startActivityForResult(intent, 3);//Albumcode

        }else if (view.getId() == R.id.history){


            // History opens without any app-state check.
            Intent intent = new Intent(this,QuestionHistoryActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on; request codes 1, 2 and 3 come from the result
        // screen, the camera and the album.
        Log.w("resultCode",resultCode+"-1");
        // Cancelled results do nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // An OK return from QuestionResultActivity relaunches the camera directly,
                    // without the softEnable check that the click path runs.
                    Log.e("paizhao" , "1");

                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                    }
                    Intent intent=new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra("android.intent.extra.quickCapture", true);
                    intent.putExtra("output", captureUri);

                    startActivityForResult(intent, 2);

                }

                break;

                case 2:

                    // The photo is taken from the prefilled file rather than from data, because
                    // the camera was told to write to captureUri.
                    imageUri = captureUri;
                    break;


                case 3:


                    // The picker returns the chosen content URI in the result intent.
                    albumUri = data.getData();
                    imageUri = albumUri;
                    break;
                default:
                    break;
            }
            // Code 1 is left out so that the camera relaunch does not also open the result screen.
            // For codes 2 and 3, imageUri goes to the result screen under code 1, which closes the
            // loop back to the camera.
            if (requestCode != 1) {
                Intent intent = new Intent(this, QuestionResultActivity.class);
                intent.setData(imageUri);
                startActivityForResult(intent, 1);
            }
        }

    }

    /**
     * 根据标题获取该应用的包名
     * @param appTitle
     * @return
     */
    private String getPkNameByTitle(String  appTitle){
        // Scans every launcher activity and returns the package of the first one whose label
        // equals appTitle; returns an empty string when none matches.
        PackageManager pm = this.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo>releseApp = pm.queryIntentActivities(mainIntent, 0);
        for (ResolveInfo info : releseApp) {
            String lable = info.loadLabel(pm).toString();
            if (lable.equals(appTitle)){
                return info.activityInfo.applicationInfo.packageName;
            }
        }
        return "";
    }

    /**
     * 根据包名查询该应用是否可用
     * @param pkName 应用包名
     * @return
     */
    private boolean softEnable(String pkName){
        // A package is blocked only when the map exists, holds the name and maps it to a value
        // other than 1. For example, 0 gives false, 1 gives true, and a name not in the map gives
        // true.
        if ((SoftStateInfo.appStateMap != null) && SoftStateInfo.appStateMap.containsKey(pkName)
                && (SoftStateInfo.appStateMap.get(pkName).intValue() != 1))
        { // 如果存在应用
            return false;
        }
        return true;
    }
}
