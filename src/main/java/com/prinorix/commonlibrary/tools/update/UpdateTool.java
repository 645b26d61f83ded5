/*
 * Decides whether an app update is offered and starts it. checkVersion compares the server version
 * with the installed versionName, both turned into comparable longs by versionToLong, and shows
 * the update dialog when the server's is higher. A forced update uses the force URL and version,
 * cannot be dismissed and exits the process on close. The dialog's update button starts
 * DownloaderService with the URL, and startDown blocks repeated starts from the same dialog.
 */
package com.prinorix.commonlibrary.tools.update;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.model.AppVersionModel;
import com.prinorix.commonlibrary.tools.MyFactory;

/**版本管理*/
public class UpdateTool {
    private FragmentActivity context;
    public static UpdateTool create(FragmentActivity context){
        return new UpdateTool(context);
    }
    public UpdateTool(FragmentActivity context){
        this.context = context;
    }



    public void checkVersion(AppVersionModel versionModel){
        // A missing model or domain offers no update.
        if(versionModel == null || versionModel.domain == null) return;
        try {
            // Example: "1.10.0" becomes 1,001,000,000,000 and "1.9.0" becomes 1,000,900,000,000,
            // so 1.10.0 is newer.
            if(versionToLong(versionModel.domain.appVersion) > versionToLong(getVersionName())){
                // Only the exact value "1" selects the forced path with the force URL and force
                // version.
                if(!TextUtils.isEmpty(versionModel.domain.forceFlag) && "1".equals(versionModel.domain.forceFlag)){
                    showVersionDialog(versionModel.domain.appUpdateDescribe,versionModel.domain.forceDownloadAdress,
                            versionModel.domain.forceAppVersion,true);
                }else{
                    showVersionDialog(versionModel.domain.appUpdateDescribe,versionModel.domain.appDownloadAdress,
                            versionModel.domain.appVersion,false);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private String getVersionName() throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
        return info.versionName;
    }

    /**版本更新对话框*/
    boolean startDown = false;
    private void showVersionDialog(String updateInfo,String downurl,String version,boolean forceFlag){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.version_update_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialo_app_update_versiion_layout,null);
        builder.setView(v);
        TextView txtV1 = v.findViewById(R.id.txt_v_1);
        TextView txtV2 = v.findViewById(R.id.txt_v_2);
        TextView txtInfo = v.findViewById(R.id.txt_info);
        ImageView iconClose = v.findViewById(R.id.icon_close);
        TextView iconUpdate = v.findViewById(R.id.icon_update);
        AlertDialog alertDialog = builder.create();
        // A forced dialog ignores back and outside touches, leaving close or update as the only
        // ways out.
        alertDialog.setCancelable(!forceFlag);
        alertDialog.show();
        // Reset for each new dialog, so only taps within one dialog are blocked.
        startDown = false;
        if(!TextUtils.isEmpty(updateInfo)){
            txtInfo.setText(updateInfo);
        }
        if(!TextUtils.isEmpty(version)){
            txtV1.setText(version);
        }
        txtV2.setText(version);
        iconClose.setOnClickListener(v1 -> {
            if(forceFlag){
                alertDialog.dismiss();
                // A forced update the user declines ends the whole process.
                System.exit(0);
            }else{
                alertDialog.dismiss();
            }
        });

        iconUpdate.setOnClickListener(v1 -> {
            // A second tap only shows a toast, so no second download service start is sent.
            if(startDown){
                MyFactory.toast("下载中，请稍后");
                return;
            }
            startDownloader(downurl);
            startDown = true;
            MyFactory.toast("启动下载，请勿关闭App");
        });
    }

    /**启动下载service*/
    public void startDownloader(String downloadUrl){
        Intent intent = new Intent(context, DownloaderService.class);
        intent.putExtra(DownloaderService.KEY_URL,downloadUrl);
        // The service receives the URL as the KEY_URL extra; an empty URL makes it stop at once.
        context.startService(intent);
    }


    /**版本号转long：前4段每段占4位（1.10.0 大于 1.9.0），每段只取开头的数字（1.0.1-beta 读作 1.0.1）*/
    private long versionToLong(String v_str){
        if(TextUtils.isEmpty(v_str)) return 0;
        String[] parts = v_str.split("\\.");
        long version = 0;
        for(int i = 0; i < 4; i++){
            // The regex keeps only the leading digits of a part, so "3beta" gives "3" and "rc1"
            // gives "", counted as 0; missing parts also count as 0.
            String digits = i < parts.length ? parts[i].replaceAll("^(\\d*).*$","$1") : "";
            // Each part takes four decimal digits: "2.1" gives 2, then 20001, then 200010000, then
            // 2,000,100,000,000.
            version = version * 10000 + (digits.isEmpty() ? 0 : Long.parseLong(digits));
        }
        return version;
    }
}
