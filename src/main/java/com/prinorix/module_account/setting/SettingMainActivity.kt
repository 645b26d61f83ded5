/*
 * Builds and drives the account settings screen. initData binds the layout and wires each row:
 * account, password and push rows go to the login route while Account.token is empty. The logout
 * and delete actions show only when a token is present, and the screen also sets the cache size
 * label and the Wi-Fi autoplay switch, then starts the version check. Logout and cache clearing
 * run only after a SimpleDialog confirmation; logout calls the server through UserRepository, then
 * clears Account and publishes a logged-out user to the shared UserAccountViewModel. onResume
 * rereads Account.is_password, so the password row title matches its value at each resume.
 */
package com.prinorix.module_account.setting

import android.graphics.Color
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.prinorix.commonlibrary.baseapp.AppActivity
import com.prinorix.commonlibrary.baseapp.AppApplication
import com.prinorix.commonlibrary.common.Account
import com.prinorix.commonlibrary.dialog.SimpleDialog
import com.prinorix.commonlibrary.model.AppVersionModel
import com.prinorix.commonlibrary.model.Dto
import com.prinorix.commonlibrary.model.UserInfo
import com.prinorix.commonlibrary.msgbus.RouteTool
import com.prinorix.commonlibrary.msgbus.UserAccountViewModel
import com.prinorix.commonlibrary.network.ModelCall
import com.prinorix.commonlibrary.network.NetWork
import com.prinorix.commonlibrary.repository.CommonRepository
import com.prinorix.commonlibrary.tools.FileCacheTool
import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.commonlibrary.tools.StatusBarUtil
import com.prinorix.commonlibrary.tools.update.UpdateTool
import com.prinorix.module_account.R
import com.prinorix.module_account.databinding.ActivitySettingMainBinding
import com.prinorix.module_account.repository.UserRepository
import com.prinorix.module_account.repository.UserService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingMainActivity : AppActivity() {
    /**
     * Assigned in initData; onResume and every callback read it, so touching it before initData
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bind: ActivitySettingMainBinding
    /**
     * Built once per activity instance from the shared Retrofit, before initData runs, and wrapped
     * by userRepository for the logout call.
     */
    private val userService: UserService = NetWork.getRetrofit().create(UserService::class.java)
    private val userRepository = UserRepository(userService)

    override fun initLayoutId(): Int {
        return R.layout.activity_setting_main
    }

    override fun initData() {
        super.initData()
        // The binding inflates and sets the content view, and bind then holds that layout's views.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_setting_main)
        StatusBarUtil.StatusBarLightMode(this, true)
        // Same pattern for all three rows: with no token, go to login instead of the target
        // screen.
        bind.lyoutAccount.setOnClickListener {
            if (Account.token.isEmpty()) {
                ARouter.getInstance().build("/module_account/LoginActivity").navigation()
            } else {
                ARouter.getInstance().build("/module_account/BindAccountNumberActivity").navigation()
            }
        }
        bind.lyoutPassword.setOnClickListener {
            if (Account.token.isEmpty()) {
                ARouter.getInstance().build("/module_account/LoginActivity").navigation()
            } else {
                // Passes the current Account.is_password under "type" for the password screen.
                ARouter.getInstance().build("/module_account/SettingPasswordActivity")
                    .withInt("type", Account.is_password).navigation()
            }
        }
        bind.lyoutPush.setOnClickListener {
            if (Account.token.isEmpty()) {
                ARouter.getInstance().build("/module_account/LoginActivity").navigation()
            } else {
                ARouter.getInstance().build("/module_account/PushSettingActivity").navigation()
            }

        }
        bind.topBar.imTopBack.setOnClickListener {
            finish()
        }
        // Computed once here and not rechecked in onResume; INVISIBLE keeps the view's space in
        // the layout.
        bind.txtBtnLogout.visibility = if (!Account.token.isEmpty()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        bind.txtDeleteAccount.visibility = if (!Account.token.isEmpty()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        bind.txtBtnLogout.setOnClickListener {
            SimpleDialog.getInstance().titleText("退出登录")
                .contentText("确定退出登录？")
                .show(this, object : SimpleDialog.OnDialogCall {
                    override fun onDismiss() {

                    }

                    override fun onBtnClick(code: Int) {
                        // Only BTN_OK acts; any other button code and onDismiss do nothing.
                        if (code == SimpleDialog.getInstance().BTN_OK) {
                            logout()
                        }
                    }
                })
        }
        bind.txtDeleteAccount.setOnClickListener {
            SimpleDialog.getInstance().titleText("注销账号")
                .contentText("注销后个人信息无法恢复，请谨慎操作！是否确定注销账号？")
                .show(this, object : SimpleDialog.OnDialogCall {
                    override fun onDismiss() {

                    }

                    override fun onBtnClick(code: Int) {
                        if (code == SimpleDialog.getInstance().BTN_OK) {
                            // No server call here: it opens the delete screen and closes this one.
                            ARouter.getInstance()
                                .build("/module_account/DeleteAccountActivity").navigation()
                            finish()
                        }
                    }
                })
        }
        bind.lyoutYsZc.setOnClickListener {
            // The empty map passes no parameters along with the route code.
            RouteTool.Route(1001, mapOf())
        }
        bind.lyoutYhXy.setOnClickListener {
            RouteTool.Route(1002, mapOf())
        }
        bind.topBar.txtTopTitle.text = "设置"
        // Measured once, synchronously, and shown as the string FileCacheTool returns.
        val size = FileCacheTool.getTotalCacheSize(this)
        bind.txtCache.text = size
        bind.layoutCleanCache.setOnClickListener {
            SimpleDialog.getInstance().titleText("清空缓存")
                .contentText("确定清空缓存？")
                .show(this, object : SimpleDialog.OnDialogCall {
                    override fun onDismiss() {

                    }

                    override fun onBtnClick(code: Int) {
                        if (code == SimpleDialog.getInstance().BTN_OK) {
                            cleanCache()
                        }
                    }
                })

        }
        // The state is set before the listener is attached, so restoring it does not trigger a
        // save.
        bind.scWifiPlayer.isChecked = Account.wifi_autoplay
        bind.topBar.imTopMore.visibility = View.INVISIBLE
        bind.scWifiPlayer.setOnCheckedChangeListener { _, isChecked ->
            Account.wifi_autoplay = isChecked
            // Each toggle updates Account and persists it right away.
            Account.save(MyFactory.app())
        }
        appVersion()
    }

    override fun onResume() {
        super.onResume()
        // A value of 1 gives the change-password title; any other value gives the set-password
        // title.
        if (Account.is_password == 1) {
            bind.txtPwdTitle.text = "修改密码"
        } else {
            bind.txtPwdTitle.text = "设置密码"
        }
    }

    fun logout() {
        // The call runs asynchronously; Retrofit on Android delivers these callbacks on the main
        // thread, so the UI work inside is allowed.
        userRepository.logout().enqueue(object : Callback<Dto<Any>> {
            override fun onResponse(call: Call<Dto<Any>>, response: Response<Dto<Any>>) {
                // A non-2xx response or a null body is dropped silently, with no toast and no
                // state change.
                if (response.isSuccessful && response.body() != null) {
                    // The server code is compared as the string "200", not as a number.
                    if (response.body()!!.code == "200") {
                        Account.logout()
                        MyFactory.myToastSuccess(this@SettingMainActivity, "退出成功！")
                        // Scoped to the application, so screens observing userData see this
                        // placeholder user in place of the old one.
                        val vmAccount =
                            ViewModelProvider(AppApplication.getInstance()).get(UserAccountViewModel::class.java)
                        val user = UserInfo().apply {
                            domain = UserInfo.UserDomain().apply {
                                area = "..."
                                nickname = "登录注册"
                                phone = "..."
                            }
                        }
                        vmAccount.userData.value = user
                        finish()
                    } else {
                        MyFactory.myToastError(this@SettingMainActivity, response.body()!!.message)
                    }
                }
            }

            // Only transport failures reach here; Account stays logged in.
            override fun onFailure(call: Call<Dto<Any>>, t: Throwable) {
                MyFactory.myToastError(this@SettingMainActivity, "退出失败")
            }
        })
    }

    fun appVersion() {
        // The local version label is set before the request, so it shows even if the request
        // fails.
        bind.txtVersionName.text = "V" + MyFactory.getVersionName(this)
        CommonRepository.getAppVersion(object : ModelCall<Dto<AppVersionModel>> {
            override fun onOk(data: Dto<AppVersionModel>?) {
                // A null or non-200 result, like onError, leaves the update hint as the layout
                // defines it.
                if (data != null && "200" == data.code) {
                    if (data.result.domain == null) {
                        return
                    }
                    val latestVersion = data.result.domain.appVersion
                    // Both sides go through versionToInt, so the comparison is part by part. For
                    // example, "1.2.4" beats "1.2.3" and "2.0.0" beats "1.10.0".
                    if (versionToInt(latestVersion) > versionToInt(MyFactory.getVersionName(this@SettingMainActivity))) {
                        bind.txtIsToUpdata.text = "立即更新"
                        bind.txtIsToUpdata.setTextColor(Color.parseColor("#D70C18"))
                        bind.vV.visibility = View.VISIBLE
                        bind.txtIsToUpdata.visibility = View.VISIBLE
                        // The click captures data.result from this response and passes it to
                        // UpdateTool.
                        bind.txtIsToUpdata.setOnClickListener {
                            UpdateTool(this@SettingMainActivity).checkVersion(
                                data.result
                            )
                        }
                    } else {
                        bind.txtIsToUpdata.text = "最新版本"
                        bind.txtIsToUpdata.setTextColor(Color.parseColor("#999999"))
                        // GONE frees the divider's space, while the label stays INVISIBLE and
                        // keeps its own.
                        bind.vV.visibility = View.GONE
                        bind.txtIsToUpdata.visibility = View.INVISIBLE
                    }
                }

            }

            override fun onError(code: Int, msg: String) {
            }
        })
    }

    // Gives each of the first three parts three digits, so "1.2.3" compares as 1002003
    fun versionToInt(version: String): Int {
        // A part counts up to its first non-digit, so "3-beta" is 3; a missing or empty part is 0.
        val parts = version.split(".").map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        return (0 until 3).fold(0) { sum, i -> sum * 1000 + parts.getOrElse(i) { 0 } }
    }

    fun cleanCache() {
        // The loading dialog covers the background clear, and dismissDialog closes it on the UI
        // thread afterwards.
        showLoading("")
        MyFactory.runOnAsync {
            // Runs off the main thread, so file deletion does not block the UI.
            FileCacheTool.clearAllCache(this@SettingMainActivity)
            runOnUiThread {
                dismissDialog()
                // The label is set to a fixed text and the cache is not measured again.
                bind.txtCache.text = "0.0MB"
            }
        }
    }
}
