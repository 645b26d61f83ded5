/*
 * Lets the user link or unlink QQ, WeChat and Weibo accounts and shows each one's link status. A
 * tap on a row records a platform code in `type`, then either starts ShareSDK authorization or,
 * for an already linked QQ account, asks for confirmation and sends an unbind request. The view
 * model's `bind` and `untieBind` results come back through observers. Those observers use `type`
 * to choose which `Account` id to overwrite, save `Account`, and refresh the labels.
 */
package com.prinorix.module_account.setting

import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.PlatformDb
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.prinorix.commonlibrary.baseapp.AppActivity
import com.prinorix.commonlibrary.common.Account
import com.prinorix.commonlibrary.dialog.SimpleDialog
import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.commonlibrary.tools.StatusBarUtil
import com.prinorix.module_account.R
import com.prinorix.module_account.databinding.ActivityBindAccountNumberBinding
import com.prinorix.module_account.viewmodel.BindAccountNumberViewModel

class BindAccountNumberActivity : AppActivity() {
    override fun initLayoutId(): Int = R.layout.activity_bind_account_number
    private lateinit var binding: ActivityBindAccountNumberBinding
    lateinit var vm: BindAccountNumberViewModel
    /**
     * Platform code shared between click handlers and observers: "0" WeChat, "1" QQ, "2" Weibo;
     * the most recent tap decides which id a later result updates.
     */
    lateinit var type: String

    override fun initData() {
        super.initData()
        // Must run before `setText`, which reads the binding's text views.
        binding = DataBindingUtil.setContentView(this, initLayoutId())
        StatusBarUtil.StatusBarLightMode(this, true)
        binding.topBar.imTopBack.setOnClickListener { finish() }
        binding.topBar.txtTopTitle.text = "账号管理"
        binding.topBar.imTopMore.visibility = View.GONE
        setText()
        // Assigned before `callBack` so the observers attach to this instance's LiveData.
        vm = ViewModelProvider(this).get(BindAccountNumberViewModel::class.java)
        binding.layoutQq.setOnClickListener {
            type = "1"
            // QQ is the only row here that offers unbinding; a non-empty id means already linked.
            if (Account.id_qq.length > 0) {
                SimpleDialog.getInstance().titleText("解除绑定").contentText("确定取消绑定QQ？")
                    .show(this, object : SimpleDialog.OnDialogCall {
                        override fun onDismiss() {}
                        override fun onBtnClick(code: Int) {
                            // Only the OK button sends the request, passing the stored QQ id as
                            // `appThirdpartyId`.
                            if (SimpleDialog.getInstance().BTN_OK == code) {
                                val map = mutableMapOf<String, String>()
                                map["appThirdpartyId"] = Account.id_qq
                                vm.untieThirdparty(map)
                            }
                        }
                    })
            } else {
                val plat = ShareSDK.getPlatform(QQ.NAME)
                bindTripartite(plat, type)
            }
        }
        binding.layoutWechat.setOnClickListener {
            type = "0"
            // When WeChat is already linked, the tap sets `type` but starts nothing.
            if (Account.id_wechat.isEmpty()) {
                val plat = ShareSDK.getPlatform(Wechat.NAME)
                bindTripartite(plat, type)
            }
        }
        binding.layoutWeibo.setOnClickListener {
            type = "2"
            if (Account.id_weibo.isEmpty()) {
                val plat = ShareSDK.getPlatform(SinaWeibo.NAME)
                bindTripartite(plat, type)
            }
        }
        callBack()
    }

    private fun bindTripartite(p: Platform, type: String) {
        p.SSOSetting(true)  //设置false表示使用SSO授权方式
        p.platformActionListener = object : PlatformActionListener {
            // Builds the bind request from the platform's stored user id and name, using empty
            // strings when `db` is null, and posts the view-model call to the main thread.
            override fun onComplete(platform: Platform?, action: Int, res: java.util.HashMap<String, Any>?) {
                val db: PlatformDb? = platform?.db
                Log.e(
                    "onComplete",
                    "${db?.userId ?: "null"} ${db?.userName ?: "null"} ${db?.userGender ?: "null"} ${db?.userIcon ?: "null"}"
                )
                val map = mutableMapOf<String, String>()
                map["openId"] = db?.userId ?: ""  //这里要传 openid
                map["nickname"] = db?.userName ?: ""
                map["type"] = type
                runOnUiThread {
                    vm.bindThirdParty(map)
                }
            }

            override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                Log.e("onError", "${platform.toString()} $action $t")
                // Clears the cached authorization after a failure so the next tap authorizes from
                // scratch.
                p.removeAccount(true)
            }

            override fun onCancel(platform: Platform?, action: Int) {
                Log.e("onCancel", "$platform $action")
                p.removeAccount(true)
            }
        }
        // Starts the authorization flow; its result arrives only through the listener set above.
        p.authorize()
    }

    private fun callBack() {
        // 绑定回调
        vm.bind.observe(this, {
            // Example: tap Weibo, so `type` is "2"; on code "200" the returned `result.domain.id`
            // goes into `Account.id_weibo`, is saved, and the Weibo label switches to bound.
            when (it.code) {
                "200" -> {
                    MyFactory.myToastSuccess(this, "绑定成功！")
                    when (type) {
                        "0" -> {  //微信
                            Account.id_wechat = it.result.domain.id
                        }
                        "1" -> {  // qq
                            Account.id_qq = it.result.domain.id
                        }
                        "2" -> { //微博
                            Account.id_weibo = it.result.domain.id
                        }
                    }
                    Account.save(MyFactory.app())
                    setText()
                }
                else -> {
                    MyFactory.myToastError(this, it.message)
                }
            }
        })
        // 解绑回调
        vm.untieBind.observe(this, {
            when (it.code) {
                "200" -> {
                    MyFactory.myToastSuccess(this, "解绑成功！")
                    // Resetting the id to empty makes `setText` show unbound and lets the next tap
                    // on that row start binding again.
                    when (type) {
                        "0" -> {  //微信
                            Account.id_wechat = ""
                        }
                        "1" -> {  // qq
                            Account.id_qq = ""
                        }
                        "2" -> { //微博
                            Account.id_weibo = ""
                        }
                    }
                    Account.save(MyFactory.app())
                    setText()
                }
                else -> {
                    MyFactory.myToastError(this, it.message)
                }
            }
        })
    }

    private fun setText() {
        // Each label depends only on whether the matching id string is empty.
        binding.txtQq.text = if (Account.id_qq.length == 0) "未绑定" else "已绑定"
        binding.txtWechat.text = if (Account.id_wechat.length == 0) "未绑定" else "已绑定"
        binding.txtWeibo.text = if (Account.id_weibo.length == 0) "未绑定" else "已绑定"
    }
}
