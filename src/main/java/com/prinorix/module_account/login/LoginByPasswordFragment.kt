/*
 * Shows a phone-and-password sign-in form, checks it, submits it through UserLoginViewModel and
 * stores the returned account on success. onFrgView inflates the binding that every other method
 * reads. initData then wires the click handlers, the text watchers, the login observer and the
 * agreement text. Typing in either field reruns changeTextState, which keeps the submit button in
 * step with the inputs. A host can register a ChangeView callback to run when txtLoginCode is
 * tapped, and can read the agreement checkbox through getIsReadP.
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

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.prinorix.commonlibrary.baseapp.AppApplication
import com.prinorix.commonlibrary.baseapp.AppFragment
import com.prinorix.commonlibrary.common.Account
import com.prinorix.commonlibrary.msgbus.RouteTool
import com.prinorix.commonlibrary.msgbus.UserAccountViewModel
import com.prinorix.commonlibrary.tools.EdittextChangedListener
import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.module_account.R
import com.prinorix.module_account.databinding.FragmentLoginByPasswordBinding
import com.prinorix.module_account.viewmodel.UserLoginViewModel

class LoginByPasswordFragment : AppFragment() {

    lateinit var bind: FragmentLoginByPasswordBinding
    private lateinit var vm: UserLoginViewModel
    var changeView: ChangeView? = null

    override fun getContentLayoutId(): Int = R.layout.fragment_login_by_password

    /**
     * bind is lateinit, so initData, changeTextState and getIsReadP throw if they run before this
     * assigns it; the view is inflated with attachToRoot false and handed back to the base class
     * to attach.
     */
    override fun onFrgView(frgView: View, viewGroup: ViewGroup): View {
        bind = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_login_by_password,
            viewGroup,
            false
        )
        return bind.root
    }

    /**
     * Stores the callback that the txtLoginCode click invokes; if none is set, the click does
     * nothing.
     */
    fun changeFrg(c: ChangeView) {
        this.changeView = c
    }

    override fun initData() {
        super.initData()
        bind.txtLoginCode.setOnClickListener {
            changeView?.change()
        }
        bind.txtBtnForget.setOnClickListener {
            ARouter.getInstance()
                .build("/module_account/ForgetPasswordActivity").navigation()
        }
        bind.txtBtnOn.setOnClickListener {
            // The length check also covers an empty field, so any input of 11 or more characters
            // passes, whatever it contains; the password is not checked here.
            if (bind.etUser.text.toString().isNullOrEmpty() || bind.etUser.text.toString().length < 11) {
                MyFactory.toast("手机号格式错误")
                return@setOnClickListener
            }

            if (!bind.cb.isChecked) {
                MyFactory.toast("请阅读并同意协议")
                return@setOnClickListener
            }
            val arg =mutableMapOf( "phone" to bind.etUser.text.toString(),
                "password" to bind.etPwd.text.toString())
            vm.loginAccount(arg)
        }


        bind.etUser.addTextChangedListener(object : EdittextChangedListener() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                changeTextState()
            }
        })
        bind.etPwd.addTextChangedListener(object : EdittextChangedListener() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                changeTextState()
            }
        })

        // Listeners registered above only read vm when clicked, so assigning it here is enough as
        // long as no click arrives before initData finishes.
        vm = ViewModelProvider(this).get(UserLoginViewModel::class.java)
        vm.login.observe(this) {
            if (it.code != "200") {
                MyFactory.myToastError(requireContext(), it.message)
            }
            if (it.code == "200") {
                // A "200" result must be a UserInfo, and any other result type throws here.
                val userInfo = it.result
                Account.contactInformation = userInfo.domain.contactInformation
                Account.areaCity = userInfo.domain.area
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
                // Only the first student in the list is copied into Account, and Account.save is
                // called only in this branch.
                if (userInfo.domain.studentList != null && userInfo.domain.studentList!!.size > 0) {
                    Account.childId = userInfo.domain.studentList!![0].id
                    Account.classId = userInfo.domain.studentList!![0].classId
                    Account.gradeId = userInfo.domain.studentList!![0].gradeId
                    Account.childPic = userInfo.domain.studentList!![0].pic
                    Account.schoolId = userInfo.domain.studentList!![0].schoolId
                    Account.save(MyFactory.app())

                }
                // The ViewModel is scoped to the application rather than this fragment, so screens
                // that observe userData there receive the logged-in user after this activity
                // finishes.
                ViewModelProvider(AppApplication.getInstance())
                    .get(UserAccountViewModel::class.java).userData.value = it.result
                MyFactory.myToastSuccess(requireContext(), "登录成功")
                requireActivity().finish()
            }


        }

        // 富文本链接
        val content = " 已阅读并同意《用户服务协议》和《隐私政策》"
        val key1 = "《用户服务协议》"
        val key2 = "《隐私政策》"
        val ssb = SpannableStringBuilder()
        ssb.append(content)
        // Span offsets come from indexOf on content, which starts with a space: key1 starts at 7
        // and is 8 characters long, so it spans 7 to 15. key2 starts at 16 and spans 16 to 22, the
        // end of the text. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                RouteTool.Route(1002, mapOf())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Sets a fixed link colour without an underline, replacing the default link
                // styling applied by super.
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
        // Without LinkMovementMethod, taps on the TextView are not passed to the ClickableSpans
        // and the links do not respond.
        bind.txtXy.movementMethod = LinkMovementMethod.getInstance()
        bind.txtXy.setText(ssb, TextView.BufferType.SPANNABLE)
    }

    /**
     * Enables the submit button only when both fields are non-empty; it runs after every edit of
     * either field.
     */
    fun changeTextState() {
        val phone = bind.etUser.text.toString()
        val password = bind.etPwd.text.toString()
        if (phone.isNotEmpty() && password.isNotEmpty()) {
            bind.txtBtnOn.isEnabled = true
        } else {
            bind.txtBtnOn.isEnabled = false
        }
    }

    /**
     * Returns the agreement checkbox state, the same state the submit handler checks before
     * calling loginAccount.
     */
    fun getIsReadP(): Boolean {
        return bind.cb.isChecked
    }
}
