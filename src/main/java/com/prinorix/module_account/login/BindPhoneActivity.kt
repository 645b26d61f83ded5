/*
 * Lets a user link a phone number to an account identified by a third-party id. The user requests
 * an SMS code, enters it and submits. A code request asks the view model for a salt and starts a
 * 60-second countdown; the salt observer then signs and sends the code request. Submitting sends
 * the phone, the code and the id from the intent. A reply with code "200" logs the account in,
 * publishes it to the application-wide UserAccountViewModel and opens the main screen.
 */
package com.prinorix.module_account.login

import android.text.Editable
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.prinorix.commonlibrary.baseapp.AppActivity
import com.prinorix.commonlibrary.baseapp.AppApplication
import com.prinorix.commonlibrary.common.Account
import com.prinorix.commonlibrary.msgbus.UserAccountViewModel
import com.prinorix.commonlibrary.tools.EdittextChangedListener
import com.prinorix.commonlibrary.tools.MD5
import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.commonlibrary.tools.StatusBarUtil
import com.prinorix.commonlibrary.tools.TimerTool
import com.prinorix.module_account.R
import com.prinorix.module_account.databinding.ActivityBindPhoneBinding
import com.prinorix.module_account.model.UserSalt
import com.prinorix.module_account.viewmodel.BindPhoneActivityViewModel

class BindPhoneActivity : AppActivity() {
  lateinit var bind: ActivityBindPhoneBinding
  private lateinit var vm: BindPhoneActivityViewModel
  lateinit var timerTool: TimerTool
  /**
   * Taken from the intent extra appThirdpartyId and sent along with the bind request.
   */
  private var appThirdPartyId: String? = null
  private var userSalt: UserSalt? = null
  override fun initLayoutId(): Int {
    return R.layout.activity_bind_phone
  }

  override fun initData() {
    super.initData()
    appThirdPartyId=intent.getStringExtra("appThirdpartyId")
    // vm has to exist before callBack registers its observers.
    vm = ViewModelProvider(this).get(BindPhoneActivityViewModel::class.java)
    callBack()
    // bind is assigned after callBack; this works because the observers read bind only when they
    // fire, not when they are registered.
    bind = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone)
    StatusBarUtil.StatusBarLightMode(this, true)
    bind.txtBar.imTopBack.setOnClickListener { finish() }
    bind.txtBar.txtTopTitle.setText("绑定手机号")
    bind.etPhone.addTextChangedListener(object : EdittextChangedListener() {
      override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        changeTextState()
      }
    })
    bind.etCode.addTextChangedListener(object : EdittextChangedListener() {
      override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        changeTextState()
      }
    })
    bind.txtCode.setOnClickListener {
      // The phone needs at least 11 characters; with 10 the prompt shows and nothing is sent. Only
      // the length is checked, not whether the characters are digits.
      if (bind.etPhone.text.toString().trim()
          .isNullOrEmpty() || bind.etPhone.text.toString().length < 11
      ) {
        Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
      } else {
        vm.getSlat()
        // The countdown starts at once, before any salt reply arrives.
        downTime()
      }

    }
    bind.txtBtnOn.setOnClickListener {
      var phone = bind.etPhone.text.toString()
      var code = bind.etCode.text.toString()
      var map = mutableMapOf(
        "phone" to phone,
        "code" to code,
          "appThirdpartyId" to appThirdPartyId.toString()
      )
      vm.bindPhone(map)
    }
  }

  fun callBack() {
    vm.salt.observe(this, {

      // The salt code from the reply goes into both the signature and the request map.
      var saltCode = it.domain.saltCode
      userSalt = it
      // Computed once so the signature and the timestamp field carry the same milliseconds value.
      var timestamp: String = System.currentTimeMillis().toString()
      var phone = bind.etPhone.text.toString()
      // Phone, timestamp, fixed prefix, salt code and fixed suffix are joined in that order and
      // hashed with MD5 into sign. The phone is reread here, so edits made while waiting for the
      // salt go into the request.
      var signStr = phone + timestamp + "<SIGN_SALT_PREFIX>" + saltCode + "<SIGN_SALT_SUFFIX>"
      var map = mutableMapOf(
        "phone" to phone,
        "timestamp" to timestamp,
        "saltCode" to saltCode,
        "messageType" to "bound",
        "sign" to MD5.hexdigest(signStr)
      )
      vm.sendCode(map)
    })
    vm.login.observe(this, {
      // Any code other than the string "200" shows the server message and leaves the user on this
      // screen.
      if (it.code != "200") {
        MyFactory.myToastError(this, it.message)
      }
      if (it.code == "200") {
        var userInfo = it.result
        Account.login(
            userInfo.domain.token,
            userInfo.domain.phone,
            userInfo.domain.isPassword,
            userInfo.domain.nickname,
            userInfo.domain.headPic,
            userInfo.domain.id,
            userInfo.domain.qqThirdpartyId,
            userInfo.domain.weChatThirdpartyId,
            userInfo.domain.weiboThirdpartyId,
            userInfo.domain.sex,
            userInfo.domain.realName
        )
        // A provider keyed on the application instance returns the same UserAccountViewModel
        // across screens. Setting value notifies the observers that other screens hold.
        var vmAccount = ViewModelProvider(AppApplication.getInstance()).get(UserAccountViewModel::class.java)
        vmAccount.userData.value=it.result

        MyFactory.myToastSuccess(this, "绑定成功")
        // Opens the main screen by its ARouter path; this activity is not finished here.
        ARouter.getInstance().build("/module_app/MainActivity").navigation()
      }
    })
  }

  /**
   * 文字输入监听
   */
  fun changeTextState() {
    var phone = bind.etPhone.text.toString()
    var code = bind.etCode.text.toString()
    // Only emptiness is checked: one character in each field is enough to enable submit.
    bind.txtBtnOn.isEnabled = phone.length > 0 && code.length > 0
  }
  /**
   * 验证码倒计时
   */
  fun downTime() {
    // Runs for 60000 ms in 1000 ms steps.
    timerTool = TimerTool(60 * 1000, 1 * 1000)
    timerTool.setOnTimer(object : TimerTool.OnTimer {
      override fun OnTick(millisUntilFinished: Long) {
        // Integer division drops the remainder, so 59500 ms left shows as 59S.
        var timeEnd = millisUntilFinished / 1000
        // The code button stays disabled while ticking, so no new code can be requested until
        // OnFinish enables it again.
        bind.txtCode.isEnabled = false
        bind.txtCode.setText("${timeEnd}S")
      }

      override fun OnFinish() {
        bind.txtCode.isEnabled = true
        bind.txtCode.setText("重新发送")
      }
    })
    timerTool.start()
  }

}
