/*
 * Deletes the signed-in account through three server round trips. A tap on the code button fetches
 * a salt, the salt reply triggers a signed request that texts a verification code, and a
 * successful send starts a 60-second countdown on that button. The confirm button sends the phone,
 * the code and the stored user id. On success the local account is logged out, a default user is
 * posted to the application-wide user LiveData so other pages see the sign-out, and the page
 * closes. Each request goes through the view model, and each reply comes back through the LiveData
 * observed in callBack.
 */
package com.prinorix.module_account.setting

import android.text.Editable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.prinorix.commonlibrary.baseapp.AppActivity
import com.prinorix.commonlibrary.baseapp.AppApplication
import com.prinorix.commonlibrary.common.Account
import com.prinorix.commonlibrary.model.UserInfo
import com.prinorix.commonlibrary.msgbus.UserAccountViewModel
import com.prinorix.commonlibrary.tools.EdittextChangedListener
import com.prinorix.commonlibrary.tools.InputKeyTool
import com.prinorix.commonlibrary.tools.MD5
import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.commonlibrary.tools.StatusBarUtil
import com.prinorix.commonlibrary.tools.TimerTool
import com.prinorix.module_account.R
import com.prinorix.module_account.databinding.ActivityDeleteAccountBinding
import com.prinorix.module_account.model.SaltDomain
import com.prinorix.module_account.viewmodel.DeleteAccountViewModel

class DeleteAccountActivity : AppActivity() {
    private lateinit var binding: ActivityDeleteAccountBinding
    private lateinit var vm: DeleteAccountViewModel
    private lateinit var timerTool: TimerTool

    override fun initLayoutId(): Int {
        return R.layout.activity_delete_account
    }

    override fun initData() {
        super.initData()
        // ViewDataBinding绑定布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_delete_account)
        // The view model is scoped to this activity, so the salt, send and delete LiveData live as
        // long as this page.
        vm = ViewModelProvider(this).get(DeleteAccountViewModel::class.java)

        //状态栏白底黑字
        StatusBarUtil.StatusBarLightMode(this, true)

        initView()
        callBack()
    }

    /*
    初始化UI
    */
    private fun initView() {
        //按钮控制
        onBtnState()
        binding.etPhone.addTextChangedListener(object : EdittextChangedListener() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                //按钮控制
                onBtnState()
                // Eleven characters is the same length the code button demands, so the keyboard
                // hides once a full phone number is typed.
                if (s.toString().length == 11) InputKeyTool.hide(this@DeleteAccountActivity)
            }
        })
        // The listener is already attached, so this prefill runs it: the confirm button state is
        // recomputed, and an 11-character stored phone also hides the keyboard.
        binding.etPhone.setText(Account.phone)
        binding.etCode.addTextChangedListener(object : EdittextChangedListener() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                //按钮控制
                onBtnState()
                if (s.toString().length == 6) InputKeyTool.hide(this@DeleteAccountActivity)
            }
        })

        binding.txtBtnOn.setOnClickListener {
            deleteAccount()
        }
        binding.txtCode.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            // Only a length of exactly 11 passes; the characters themselves are not checked, so
            // the empty test adds nothing beyond the length test.
            if (phone.isEmpty() || phone.length != 11) {
                MyFactory.myToastError(this, "手机号格式错误！")
                return@setOnClickListener
            }
            getSalt()
        }
        binding.topBar.imTopBack.setOnClickListener {
            finish()
        }
        binding.topBar.txtTopTitle.text = "注销账号"

    }

    /* 回调 */
    private fun callBack() {
        // A reply other than code "200" only shows the server message, so no code request is sent.
        vm.salt.observe(this) { dto ->
            if (dto.code == "200") {
                // A sign is sent only after a salt arrives. A successful salt response is taken to
                // always carry a UserSalt.
                getCode(dto.result.domain)
            } else {
                MyFactory.myToastError(this, dto.message)
            }
        }
        vm.sendCode.observe(this) { dto ->
            if (dto.code == "200") {
                // The countdown starts only after the server accepts the send, not when the button
                // is tapped.
                downTime()
            } else {
                MyFactory.myToastError(this, dto.message)
            }
        }
        // On success the local logout comes before the shared user is replaced, so pages reacting
        // to the new value see the account already cleared.
        vm.delete.observe(this) { dto ->
            if (dto.code == "200") {
                MyFactory.myToastSuccess(this, "注销成功！")
                Account.logout()

                // 应用级ViewModel，各页面共享同一实例
                val vmAccount = ViewModelProvider(AppApplication.getInstance())
                    .get(UserAccountViewModel::class.java)
                val user = UserInfo()
                val userDomain = UserInfo.UserDomain()
                user.domain = userDomain
                userDomain.area = "..."
                userDomain.nickname = "登录注册"
                userDomain.phone = "..."
                //更新消息总线 通知各页面用户已退出
                vmAccount.getUserData().value = user
                finish()
            } else {
                MyFactory.myToastError(this, dto.message)
            }
        }


    }

    /*
    按钮可用状态
    */
    private fun onBtnState() {
        // Any non-empty text in both fields enables the button; for example, a 1-character code is
        // enough, and lengths are left for the server to judge.
        binding.txtBtnOn.isEnabled = binding.etPhone.text.toString().length > 0 &&
                binding.etCode.text.toString().length > 0
    }

    /*
   注销账号请求
    */
    private fun deleteAccount() {
        // The user id comes from the stored account, while the phone is whatever the field holds
        // when the button is tapped.
        val map = mutableMapOf(
            Pair("phone", binding.etPhone.text.toString()),
            Pair("code", binding.etCode.text.toString()),
            Pair("userId", Account.user_id),
        )
        vm.deleteAccount(map)
    }

    /*
      拿取盐验证码
     */
    private fun getSalt() {
        vm.fetchSalt()
    }

    /*
       注销验证码
     */
    private fun getCode(saltDomain: SaltDomain) {
        val salt: String = saltDomain.saltCode
        // The same millisecond string goes into both the map and the sign, so the server can
        // rebuild the digest from the fields it receives.
        val timestamp: String = System.currentTimeMillis().toString()
        val phone = binding.etPhone.text.toString()
        // The sign is the MD5 hex digest of phone, timestamp, a fixed string, the salt and a
        // second fixed string, joined in that order; changing the order or any field makes it stop
        // matching.
        val map = mutableMapOf(
            Pair("phone", phone),
            Pair("timestamp", timestamp),
            Pair("saltCode", salt),
            Pair("messageType", "logout"),
            Pair(
                "sign",
                MD5.hexdigest(
                    phone + timestamp + "SIGN_KEY_PLACEHOLDER"
                            + salt + "SIGN_SECRET_PLACEHOLDER"
                )
            )
        )
        vm.sendCode(map)
    }

    /* 发送 倒计时*/
    fun downTime() {
        // Sixty seconds in total with one tick per second; each call replaces the field, so
        // onDestroy cancels only the latest timer.
        timerTool = TimerTool(60000, 1000)
        timerTool.setOnTimer(object : TimerTool.OnTimer {
            override fun OnTick(millisUntilFinished: Long) {
                // Integer division drops the remainder, so for example 59400 ms left shows "59S".
                val timeEnd = millisUntilFinished / 1000
                // The button stays disabled while the countdown runs, which blocks a second salt
                // and code request until it finishes.
                binding.txtCode.isEnabled = false
                binding.txtCode.text = timeEnd.toString() + "S"
            }

            override fun OnFinish() {
                // Enabling the button again allows a new salt fetch and a new code request.
                binding.txtCode.isEnabled = true
                binding.txtCode.text = "重新发送"
            }
        })
        timerTool.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A countdown still running would go on updating the views of this finished page.
        if (::timerTool.isInitialized) timerTool.cancel()
    }
}
