/*
 * Runs a password-reset screen where the user enters a phone number, an SMS code and a new
 * password. Sending a code takes two round trips: getSalt asks the view model for a salt, and the
 * salt observer calls getCode, which signs and sends the request. A successful send starts a
 * countdown on the send button. The confirm button posts the three fields, and a successful reset
 * closes the screen. initData must assign binding and vm before initView and callBack, because
 * both use them.
 */
package com.prinorix.module_account.login

import android.text.Editable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.prinorix.commonlibrary.baseapp.AppActivity
import com.prinorix.commonlibrary.tools.EdittextChangedListener
import com.prinorix.commonlibrary.tools.InputKeyTool
import com.prinorix.commonlibrary.tools.MD5
import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.commonlibrary.tools.StatusBarUtil
import com.prinorix.commonlibrary.tools.TimerTool
import com.prinorix.module_account.R
import com.prinorix.module_account.databinding.ActivityForgetPasswordBinding
import com.prinorix.module_account.model.SaltDomain
import com.prinorix.module_account.viewmodel.ForgetPasswordViewModel

class ForgetPasswordActivity :AppActivity() {
    /**
     * Assigned in initData; every listener and observer reads it, so none may run before that
     * assignment.
     */
    private lateinit var binding: ActivityForgetPasswordBinding
    private lateinit var vm: ForgetPasswordViewModel
    /**
     * Assigned only in downTime, which builds a new timer after each accepted send.
     */
    private lateinit var timerTool:TimerTool
    override fun initLayoutId(): Int = R.layout.activity_forget_password

    override fun initData() {
        super.initData()
        // Inflates the same layout that initLayoutId returns.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_forget_password)
        vm = ViewModelProvider(this).get(ForgetPasswordViewModel::class.java)

        //设置状态栏白底黑字，
        StatusBarUtil.StatusBarLightMode(this,true)

        initView()
        callBack()
    }

    private fun initView() {
        // All three fields start empty, so this disables the confirm button until the user types.
        onBtnState()
        //键盘监听
        binding.etPhone.addTextChangedListener(object :EdittextChangedListener(){
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                onBtnState()

                //结束输入 收回键盘
                if(s.toString().length==11){
                    InputKeyTool.hide(this@ForgetPasswordActivity)
                }
            }
        })
        binding.etCode.addTextChangedListener(object :EdittextChangedListener(){
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                onBtnState()
                //结束输入 收回键盘
                if(s.toString().length==6){
                    InputKeyTool.hide(this@ForgetPasswordActivity)
                }
            }
        })
        binding.etPwd.addTextChangedListener(object :EdittextChangedListener(){
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                onBtnState()
            }
        })

        //回到密码登录
        binding.txtPwdLogin.setOnClickListener {
            finish()
        }
        //确定按钮
        binding.txtBtnOn.setOnClickListener {
            forgetPassword()
        }

        //发送验证码
        binding.txtCode.setOnClickListener {
            // Only a phone entry of exactly 11 characters passes; empty text fails because its
            // length is 0.
            if(binding.etPhone.text.toString().isEmpty()||binding.etPhone.text.toString().length!=11){
                MyFactory.myToastError(this,"手机号格式错误！")
            }else{
                getSalt()
            }
        }

        binding.topBar.imTopBack.setOnClickListener {
            finish()
        }

        binding.topBar.txtTopTitle.text = "忘记密码"
    }

    private fun callBack() {

        vm.apply {
            salt.observe(this@ForgetPasswordActivity){
                // The result code is compared as the string "200"; any other code shows the
                // server's message.
                if(it.code == "200"){
                    getCode(it.result.domain)
                }else{
                    MyFactory.myToastError(this@ForgetPasswordActivity,it.message)
                }
            }
            sendCode.observe(this@ForgetPasswordActivity){
                if(it.code == "200"){
                    // The countdown starts only after the server accepts the send, so a failed
                    // send leaves the button usable.
                    downTime()
                }else{
                    MyFactory.myToastError(this@ForgetPasswordActivity,it.message)
                }
            }
            pwd.observe(this@ForgetPasswordActivity){
                if(it.code == "200"){
                    MyFactory.myToastSuccess(this@ForgetPasswordActivity,"修改成功！")
                    finish()
                }else{
                    MyFactory.myToastError(this@ForgetPasswordActivity,it.message)
                }
            }
        }
    }

    /**
     * 按钮可点击与否样式
     */
    private fun onBtnState(){
        // The button is enabled only when all three fields are non-empty; no format is checked
        // here, so a 3-character phone still enables it.
        binding.txtBtnOn.isEnabled = binding.etPhone.text.toString().length>0
                &&binding.etCode.text.toString().length>0
                && binding.etPwd.text.toString().length>0
    }

    /**
     * 重置密码
     */
    private fun forgetPassword() {
        val phone = binding.etPhone.text.toString()
        val code = binding.etCode.text.toString()
        val pwd = binding.etPwd.text.toString()

        // The entered values go to the view model under these keys exactly as typed; the password
        // is not hashed here.
        val map = mutableMapOf<String,String>(
            "phone" to phone,
            "code" to code,
            "password" to pwd
        )

        vm.forgotPassword(map)
    }

    /**
     * 获取验证码盐
     */
    private fun getSalt() {
        vm.getSalt()
    }

    /**
     * 获取验证码
     */
    private fun getCode(saltDomain: SaltDomain) {
        val saltCode = saltDomain.saltCode
        // Milliseconds since the epoch as a decimal string; the same value goes into both the
        // signature and the map, so both sides hash identical text.
        val timestamp = System.currentTimeMillis().toString()
        val phone = binding.etPhone.text.toString()
        //签名规则：phone + timestamp + domain + saltCode + key
        val domain = "YOUR_SIGN_DOMAIN"
        val key ="YOUR_SIGN_KEY"
        // The MD5 input joins the parts in the order phone, timestamp, domain, saltCode, key;
        // domain and key are used only in the hash and are not put in the map.
        val sign = MD5.hexdigest(phone+timestamp+domain+saltCode+key)

        val map = mutableMapOf(
            "phone" to phone,
            "timestamp" to timestamp,
            "saltCode" to saltCode,
            "messageType" to "forgot",
            "sign" to sign
        )

        vm.sendCode(map)
    }


    fun downTime() {
        // Sets a total of 60000 ms with a 1000 ms tick interval.
        timerTool = TimerTool(60 * 1000, 1000)
        timerTool.setOnTimer(object :TimerTool.OnTimer{
            override fun OnTick(millisUntilFinished: Long) {
                // Integer division truncates, so 42500 ms left shows as "42S".
                val timeEnd = millisUntilFinished / 1000
                binding.txtCode.isEnabled = false
                binding.txtCode.text= "${timeEnd}S"
            }

            // Re-enables the button and relabels it so the user can request another code.
            override fun OnFinish() {
                binding.txtCode.isEnabled = true
                binding.txtCode.text = "重新发送"
            }
        })
        timerTool.start();
    }




}
