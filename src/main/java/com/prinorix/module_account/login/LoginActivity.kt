/*
 * Hosts the login screen: an SMS or password login fragment in R.id.frg, plus WeChat, QQ and Weibo
 * login through ShareSDK. A platform icon click disables the icon and checks the agreement box of
 * whichever fragment isCheckSMS says is showing. It then authorizes with ShareSDK and, on
 * completion, builds a map of openId, nickname, headPic, sex and a type code. That map goes to the
 * view model's getThirdParty on the UI thread. The thirdParty observer either routes to the
 * bind-phone screen or stores the account in Account and the shared UserAccountViewModel and then
 * closes the activity.
 */
package com.prinorix.module_account.login

import android.util.Log
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.alibaba.android.arouter.launcher.ARouter
import com.prinorix.commonlibrary.baseapp.AppActivity
import com.prinorix.commonlibrary.baseapp.AppApplication
import com.prinorix.commonlibrary.common.Account
import com.prinorix.commonlibrary.model.UserInfo
import com.prinorix.commonlibrary.msgbus.UserAccountViewModel
import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.module_account.R
import com.prinorix.module_account.databinding.ActivityLoginBinding
import com.prinorix.module_account.viewmodel.LoginActivityViewModel

class LoginActivity : AppActivity() {

    /**
     * Tracks which login fragment is in R.id.frg: true when the SMS fragment is added or swapped
     * back in, false when the password fragment replaces it. isReadP depends on it to choose whose
     * agreement checkbox to read.
     */
    var isCheckSMS = false
    private lateinit var binding: ActivityLoginBinding
    private lateinit var vm: LoginActivityViewModel
    private lateinit var vmAccount: UserAccountViewModel

    /**
     * Both fragments are created once with the activity and reused on every swap, so the
     * ChangeView callbacks set in initData stay attached across switches.
     */
    val loginSmsFrg = LoginBySmsFragment()
    val loginPwdFrg = LoginByPasswordFragment()

    override fun initLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initData() {
        super.initData()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)

        vm = ViewModelProvider(this).get(LoginActivityViewModel::class.java)
        // Obtained from the application instance instead of this activity, so any code requesting
        // UserAccountViewModel from that same owner gets this instance, including the userData set
        // on successful login.
        vmAccount = ViewModelProvider(AppApplication.getInstance()).get(UserAccountViewModel::class.java)
        vmAccount.getClassData()
        vmAccount.getUserInfo()

        // SMS login is the initial form, which is why isCheckSMS is set to true right after the
        // add.
        supportFragmentManager.beginTransaction().add(R.id.frg, loginSmsFrg).commit()
        isCheckSMS = true
        // Each fragment gets a callback that swaps the other one into R.id.frg and flips
        // isCheckSMS. The replace and the flag must change together, or isReadP reads the checkbox
        // of a fragment that is not shown.
        loginSmsFrg.changeFrg(object : ChangeView {
            override fun change() {
                supportFragmentManager.beginTransaction().replace(R.id.frg, loginPwdFrg).commit()
                isCheckSMS = false
            }
        })

        loginPwdFrg.changeFrg(object : ChangeView {
            override fun change() {
                supportFragmentManager.beginTransaction().replace(R.id.frg, loginSmsFrg).commit()
                isCheckSMS = true
            }
        })

        val activity = this
        // Disabling the icon blocks repeat taps while authorization is pending. The early return
        // in isReadP's check, onError and onCancel re-enable it, while onComplete does not.
        binding.imLoginQq.setOnClickListener {
            binding.imLoginQq.isEnabled = false
            activity.getQQ()

        }


        binding.imLoginWechat.setOnClickListener {
            binding.imLoginWechat.isEnabled = false
            activity.getWechat()

        }

        binding.imLoginWerbo.setOnClickListener {
            binding.imLoginWerbo.isEnabled = false
            activity.getWeibo()

        }


        binding.imageClose.setOnClickListener {
            finish()
        }


        // Runs for each thirdParty result. Any code other than "200" shows the message and opens
        // BindPhoneActivity with the result's appThirdpartyId. result is force-unwrapped on both
        // branches, so it must be non-null.
        vm.thirdParty.observe(this, {
            if (it.code != "200") {
                Toast.makeText(activity, it.message, Toast.LENGTH_SHORT).show()
                ARouter.getInstance()
                    .build("/module_account/BindPhoneActivity")
                    .withString("appThirdpartyId", it.result!!.domain.appThirdpartyId)
                    .navigation()
            }

            if (it.code == "200") {
                val userModel = it.result!!.domain

                // On "200" the returned domain is copied into Account, with the argument order of
                // Account.login following the inline labels.
                Account.contactInformation = userModel.contactInformation
                Account.areaCity = userModel.area
                Account.login(
                    userModel.token//token
                    , userModel.phone//手机号
                    , userModel.isPassword//is_password
                    , userModel.nickname//昵称
                    , userModel.headPic//头像
                    , userModel.id//用户ID
                    , userModel.qqThirdpartyId//QQ ID
                    , userModel.weChatThirdpartyId//微信 ID
                    , userModel.weiboThirdpartyId//微博 ID
                    , userModel.sex//性别
                    , userModel.realName//真实名称
                )

                //更新用户信息
                val info = UserInfo()
                // The new UserInfo carries only token, phone, isPassword, nickname, headPic, area,
                // id and studentList; all other fields keep their defaults.
                val domain = UserInfo.UserDomain()
                info.domain = domain
                domain.token = userModel.token;
                domain.phone = userModel.phone;
                domain.isPassword = userModel.isPassword;
                domain.nickname = userModel.nickname;
                domain.headPic = userModel.headPic;
                domain.area = userModel.area;
                domain.id = userModel.id;
                domain.studentList = userModel.studentList;
                // Only the first student becomes the active child: with two students,
                // studentList[0]'s ids and pic are stored. Account.save is called only inside this
                // branch, so a null or empty list skips it.
                if (userModel.studentList != null && userModel.studentList.size > 0) {
                    Account.childId = userModel.studentList[0].id;//孩子ID
                    Account.classId = userModel.studentList[0].classId;//班级ID
                    Account.gradeId = userModel.studentList[0].gradeId;//年级ID
                    Account.childPic = userModel.studentList[0].pic;//孩子头像
                    Account.schoolId = userModel.studentList[0].schoolId;//学校ID
                    Account.save(MyFactory.app())
                }
                // Uses value, not postValue, which LiveData allows only on the main thread; the
                // observer callback runs there.
                vmAccount.getUserData().value = info
                MyFactory.myToastSuccess(activity, "登录成功")
                finish()
            }
        })

    }


//    第三方反应
    private fun getWechat() {

        // If the agreement box is unchecked, the icon is re-enabled (the click listener disabled
        // it) and ShareSDK is never touched.
        if (!isReadP()) {
            binding.imLoginWechat.isEnabled = true
            MyFactory.toast("请阅读并同意协议")
            return
        }

        val plat = ShareSDK.getPlatform(Wechat.NAME)//微信
        plat.SSOSetting(true)

        plat.platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                // The "null" fallbacks feed only the log line; the map below uses "" fallbacks
                // instead.
                val openId = platform?.db?.userId ?: "null"
                val userName = platform?.db?.userName ?: "null"
                val userGender = platform?.db?.userGender ?: "null"
                val userIcon = platform?.db?.userIcon ?: "null"

                Log.e("onComplete", "$openId $userName $userGender $userIcon")

                val openIdE = platform?.db?.userId ?: ""//openId
                val nickname = platform?.db?.userName ?: ""//nickname
                val headPic = platform?.db?.userIcon ?: ""//headPic
                var sex = platform?.db?.userGender ?: ""
                // Only exactly "m" maps to 男; anything else, including a missing gender that fell
                // back to "", maps to 女.
                sex = if (sex == "m") "男" else "女"

                // The type value tells the server which platform the openId belongs to: "0" here,
                // "1" in getQQ, "2" in getWeibo.
                val user = mutableMapOf<String, String>(
                    Pair("openId", openIdE),//openId
                    Pair("nickname", nickname),//nickname
                    Pair("headPic", headPic),//headPic
                    Pair("sex", sex),//sex
                    Pair("type", "0")//0微信  1QQ  2微博
                )

                // Hands the request to the main thread regardless of which thread ShareSDK calls
                // onComplete on.
                runOnUiThread {
                    getLoginInfo(user)
                }
            }

            override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                Log.e("onError", "$platform" + "$action" + "$t")
                // The platform's stored account is removed before the icon is re-enabled, so a
                // retry starts a new authorization.
                plat.removeAccount(true)
                binding.imLoginWechat.isEnabled = true
            }

            override fun onCancel(platform: Platform?, action: Int) {
                Log.e("onError", "$platform" + "$action")
                plat.removeAccount(true)
                binding.imLoginWechat.isEnabled = true
            }

        }

        // authorize only starts the flow; its outcome returns through the listener assigned above.
        plat.authorize()
    }


    private fun getQQ() {
        if (!isReadP()) {
            binding.imLoginQq.isEnabled = true
            MyFactory.toast("请阅读并同意协议")
            return
        }

        // Same flow as getWechat, differing only in platform and the type value "1".
        val plat = ShareSDK.getPlatform(QQ.NAME)//腾讯qq
        plat.SSOSetting(true)


        plat.platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                val openId = platform?.db?.userId ?: "null"
                val userName = platform?.db?.userName ?: "null"
                val userGender = platform?.db?.userGender ?: "null"
                val userIcon = platform?.db?.userIcon ?: "null"

                Log.e("onComplete", "$openId $userName $userGender $userIcon")


                val openIdE = platform?.db?.userId ?: ""//openId
                val nickname = platform?.db?.userName ?: ""//nickname
                val headPic = platform?.db?.userIcon ?: ""//headPic
                var sex = platform?.db?.userGender ?: ""
                // Same gender rule as WeChat: anything but "m" becomes 女.
                sex = if (sex == "m") "男" else "女"

                val user = mutableMapOf<String, String>(
                    Pair("openId", openIdE),//openId
                    Pair("nickname", nickname),//nickname
                    Pair("headPic", headPic),//headPic
                    Pair("sex", sex),//sex
                    Pair("type", "1")//0微信  1QQ  2微博
                )

                runOnUiThread {
                    getLoginInfo(user)
                }
            }

            override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                Log.e("onError", "$platform" + "$action" + "$t")
                // Error and cancel both clear the QQ account and restore the icon; neither reports
                // anything to the user.
                plat.removeAccount(true)
                binding.imLoginQq.isEnabled = true

            }

            override fun onCancel(platform: Platform?, action: Int) {
                Log.e("onError", "$platform" + "$action")
                plat.removeAccount(true)
                binding.imLoginQq.isEnabled = true

            }
        }
        // Results arrive through the listener above; a successful result leaves the icon disabled
        // until the activity finishes.
        plat.authorize()
    }

    private fun getWeibo() {
        if (!isReadP()) {
            binding.imLoginWerbo.isEnabled = true
            MyFactory.toast("请阅读并同意协议")
            return
        }

        // Unlike QQ and WeChat, Weibo passes false to SSOSetting.
        val plat = ShareSDK.getPlatform(SinaWeibo.NAME);//新浪微博
        plat.SSOSetting(false)
        // Any stored Weibo account is removed before every authorization, while QQ and WeChat
        // remove theirs only after an error or cancel.
        plat.removeAccount(true)

        plat.platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                val openId = platform?.db?.userId ?: "null"
                val userName = platform?.db?.userName ?: "null"
                val userGend = platform?.db?.userGender ?: "null"
                val userIcon = platform?.db?.userIcon ?: "null"

                Log.e("onComplete", "$openId $userName $userGend $userIcon")


                val openIdE = platform?.db?.userId ?: ""//openId
                val nickname = platform?.db?.userName ?: ""//nickname
                val headPic = platform?.db?.userIcon ?: ""//headPic
                val sex = platform?.db?.userGender ?: ""
                // A separate sexStr holds the mapped value, with the same rule: "m" gives 男,
                // anything else gives 女.
                val sexStr = if (sex == "m") "男" else "女"

                val user = mutableMapOf<String, String>(
                    Pair("openId", openIdE),//openId
                    Pair("nickname", nickname),//nickname
                    Pair("headPic", headPic),//headPic
                    Pair("sex", sexStr),//sex
                    Pair("type", "2")//0微信  1QQ  2微博
                )

                // As in the other platforms, the server request starts on the main thread.
                runOnUiThread {
                    getLoginInfo(user)
                }

            }

            override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                Log.e("onError", "$platform" + " " + "$action" + " " + "$t")
                plat.removeAccount(true)
                binding.imLoginWerbo.isEnabled = true

            }

            override fun onCancel(platform: Platform?, action: Int) {
                Log.e("onCancel", "$platform" + " " + "$action")
                plat.removeAccount(true)
                binding.imLoginWerbo.isEnabled = true

            }

        }
        // Weibo's outcome returns through the same listener pattern, ending in getLoginInfo or an
        // icon re-enable.
        plat.authorize()
    }


    /**
     * Forwards the collected map to the view model; the response is handled only by the thirdParty
     * observer registered in initData.
     */
    fun getLoginInfo(map: Map<String, String>) {
        vm.getThirdParty(map)
    }

    private fun isReadP(): Boolean {
        Log.e("isReadP", "isCheckSMS=$isCheckSMS")
        // Reads the agreement checkbox of the fragment isCheckSMS marks as current; e.g. after
        // switching to password login, loginPwdFrg's cb decides.
        return if (isCheckSMS) loginSmsFrg.bind.cb.isChecked else loginPwdFrg.bind.cb.isChecked
    }


}
