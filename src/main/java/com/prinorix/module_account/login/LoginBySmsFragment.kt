/*
 * Signs a user in with a phone number and an SMS code, and fills a shared account store from the
 * login result. Tapping "get code" asks the view model for a salt; the salt observer signs and
 * sends the code request, and a successful send starts a 60-second countdown on that button.
 * Tapping login checks the inputs and the agreement checkbox, disables the button and calls
 * loginCode; the login observer saves the returned user, publishes it to an application-scoped
 * view model and finishes the activity. The agreement text carries two clickable spans that open
 * routes.
 */
package com.prinorix.module_account.login

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.prinorix.commonlibrary.baseapp.AppApplication
import com.prinorix.commonlibrary.baseapp.AppFragment
import com.prinorix.commonlibrary.common.Account
import com.prinorix.commonlibrary.model.Dto
import com.prinorix.commonlibrary.model.UserInfo
import com.prinorix.commonlibrary.msgbus.RouteTool
import com.prinorix.commonlibrary.msgbus.UserAccountViewModel
import com.prinorix.commonlibrary.tools.EdittextChangedListener
import com.prinorix.commonlibrary.tools.MD5
import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.commonlibrary.tools.TimerTool
import com.prinorix.module_account.R
import com.prinorix.module_account.databinding.FragmentLoginBySmsBinding
import com.prinorix.module_account.model.CodeInfo
import com.prinorix.module_account.viewmodel.UserLoginViewModel

class LoginBySmsFragment : AppFragment() {
    lateinit var bind: FragmentLoginBySmsBinding
    private lateinit var vm: UserLoginViewModel
    /**
     * Set only through changeFrg; while it is null, the password-login button does nothing.
     */
    private var changeView: ChangeView? = null
    /**
     * Reassigned by every downTime call, so it holds only the most recently started countdown.
     */
    lateinit var timerTool: TimerTool

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_login_by_sms
    }

    /**
     * The frgView argument is not used; the layout is inflated again through data binding,
     * unattached to viewGroup, and its root is returned.
     */
    override fun onFrgView(frgView: View, viewGroup: ViewGroup): View {
        bind = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_login_by_sms,
            viewGroup,
            false
        )
        return bind.root
    }

    override fun initData() {
        super.initData()
        vm = ViewModelProvider(this).get(UserLoginViewModel::class.java)
        vm.salt.observe(viewLifecycleOwner, {
            val saltcode = it.domain.saltCode
            val currentTimeMillis = System.currentTimeMillis().toString()
            // The phone is read when the salt arrives, not when the button was tapped, so edits
            // made while the request was running end up in the signed request.
            val phone = bind.etPhone.text.toString()
            // sign = MD5(phone + timestamp + salt + saltCode + salt)
            val map = mutableMapOf(
                "phone" to phone,
                "timestamp" to currentTimeMillis,
                "saltCode" to saltcode,
                "messageType" to "login",
                "sign" to MD5.hexdigest(
                    phone + currentTimeMillis + "SIGN_SALT_PREFIX_PLACEHOLDER" + saltcode
                            + "SIGN_SALT_SUFFIX_PLACEHOLDER"
                )
            )
            vm.sendCode(map)
        })
        // Any code other than "200" shows the server message; the countdown starts only after a
        // successful send, so a failed send leaves the button usable.
        vm.sendCode.observe(viewLifecycleOwner, { dto: Dto<CodeInfo> ->
            if (dto.code != "200") {
                Toast.makeText(requireContext(), dto.message, Toast.LENGTH_SHORT).show()
            } else {
                downTime()
            }
        })
        vm.login.observe(viewLifecycleOwner, { dto: Dto<UserInfo> ->
            if (dto.code != "200") {
                MyFactory.myToastError(requireContext(), dto.message)
            }
            if (dto.code == "200") {
                val userInfo = dto.result
                userInfo.domain.apply {
                    Account.contactInformation = contactInformation
                    Account.areaCity = area
                    Account.login(
                        token,
                        phone,
                        isPassword,
                        nickname,
                        headPic,
                        id,
                        qqThirdpartyId,
                        weChatThirdpartyId,
                        weiboThirdpartyId,
                        sex,
                        realName
                    )
                    // Only the first student is copied into Account, and Account.save runs only
                    // inside this branch, when the list is non-null and has at least one entry.
                    if (userInfo.domain.studentList != null && userInfo.domain.studentList.size > 0) {
                        Account.childId = this.studentList.get(0).id
                        Account.childPic = studentList.get(0).pic
                        Account.schoolId = studentList.get(0).schoolId
                        Account.classId = studentList.get(0).classId
                        Account.gradeId = studentList.get(0).gradeId
                        Account.save(MyFactory.app())
                    }
                }
                // Taken from the application rather than this fragment, so the user data outlives
                // the login activity that finish() closes next.
                val vmAct =
                    ViewModelProvider(AppApplication.getInstance()).get(UserAccountViewModel::class.java)
                vmAct.userData.value = userInfo
                MyFactory.myToastSuccess(requireContext(), "登录成功")
                requireActivity().finish()
            }
            // Runs on failure and on success alike, undoing the disable done before loginCode.
            bind.txtBtnOn.isEnabled = true
        })
        bind.txtBtnPsw.setOnClickListener {
            changeView?.change()
        }
        bind.txtGetCode.setOnClickListener {
            // Needs a non-blank phone whose raw length, spaces included, is at least 11: a
            // 10-character "1380013800" is rejected and an 11-character number is accepted.
            if (bind.etPhone.text.toString()
                    .trim().isNotEmpty() && bind.etPhone.text.toString().length >= 11
            ) {
                vm.getSlat()
            } else Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show()
        }
        bind.txtBtnOn.setOnClickListener {
            if (bind.etPhone.text.toString().trim().isEmpty()) {
                Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show()
            } else if (bind.etCode.text.toString().trim().isEmpty()) {
                Toast.makeText(requireContext(), "请输入验证码", Toast.LENGTH_SHORT).show()
            } else if (!bind.cb.isChecked) {
                Toast.makeText(requireContext(), "请阅读并同意协议", Toast.LENGTH_SHORT).show()
            } else {
                // The phone and code are sent as typed, without trimming, though the checks above
                // trim them.
                val map = mutableMapOf(
                    "phone" to bind.etPhone.text.toString(),
                    "code" to bind.etCode.text.toString(),
                )
                // Disabled here so the request cannot be sent twice; the login observer turns it
                // back on.
                bind.txtBtnOn.isEnabled = false
                vm.loginCode(map)
            }
        }
        // Both fields share one watcher body, so editing either one re-evaluates whether login is
        // allowed.
        bind.etPhone.addTextChangedListener(object : EdittextChangedListener() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                changeTextState()
            }
        })
        bind.etCode.addTextChangedListener(object : EdittextChangedListener() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                changeTextState()
            }
        })
        val content = "    未注册手机号登录后将自动生成账号，且代表您已阅读并同意《用户服务协议》和《隐私政策》"
        val key1 = "《用户服务协议》"
        val key2 = "《隐私政策》"
        val ssb = SpannableStringBuilder()
        ssb.append(content)
        // Span bounds come from indexOf on the same content string, so each span covers exactly
        // its bracketed title; if a key were missing from content, indexOf would return -1.
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                RouteTool.Route(1002, mapOf())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#D70C18")
                ds.isUnderlineText = false
            }
        }, content.indexOf(key1), content.indexOf(key1) + key1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                RouteTool.Route(1001, mapOf())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#D70C18")
                ds.isUnderlineText = false
            }
        }, content.indexOf(key2), content.indexOf(key2) + key2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what delivers taps to the ClickableSpan onClick handlers; without
        // it the titles are only coloured.
        bind.txtYsXy.movementMethod = LinkMovementMethod.getInstance()
        bind.txtYsXy.setText(ssb, TextView.BufferType.SPANNABLE)
    }

    /**
     * Called by the host to register the callback used by the password-login button.
     */
    fun changeFrg(c: ChangeView) {
        changeView = c
    }

    /**
     * Checks untrimmed text, so whitespace alone enables the button, but the click handler still
     * rejects blank input.
     */
    fun changeTextState() {
        val phone = bind.etPhone.text.toString()
        val code = bind.etCode.text.toString()
        bind.txtBtnOn.isEnabled = phone.isNotEmpty() && code.isNotEmpty()
    }

    fun downTime() {
        timerTool = TimerTool(60000, 1000)
        timerTool.setOnTimer(object : TimerTool.OnTimer {
            override fun OnTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,400 ms remaining shows "59S".
                val time = millisUntilFinished / 1000
                bind.txtGetCode.isEnabled = false
                bind.txtGetCode.text = time.toString() + "S"
            }

            // Re-enables the button and changes its text so another code can be requested.
            override fun OnFinish() {
                bind.txtGetCode.isEnabled = true
                bind.txtGetCode.text = "重新发送"
            }
        })
        timerTool.start()
    }

    /**
     * Exposes the agreement checkbox state to callers outside this fragment.
     */
    fun getIsReadP(): Boolean {
        return bind.cb.isChecked
    }
}
