/*
 * Hosts a two-page pager that pairs BindChildrenFragment with SearchChildrenFragment, and offers
 * to delete a student when a student id arrives in the intent. initData reads the "id" and "count"
 * extras first, because the title, the right-hand label and the fragment constructor all depend on
 * whether the id is null. Each fragment gets a ChangeView that flips the pager to the other page.
 * The delete result from BindChildrenUIViewModel is observed here. On code "200" it blanks the
 * child fields of Account and asks the app-scoped UserAccountViewModel to reload user info before
 * finishing.
 */
package com.prinorix.module_account.account

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.prinorix.commonlibrary.baseapp.AppActivity
import com.prinorix.commonlibrary.baseapp.AppApplication
import com.prinorix.commonlibrary.common.Account
import com.prinorix.commonlibrary.dialog.SimpleDialog
import com.prinorix.commonlibrary.msgbus.UserAccountViewModel
import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.commonlibrary.tools.StatusBarUtil
import com.prinorix.module_account.R
import com.prinorix.module_account.adapter.ViewPagerAdapter
import com.prinorix.module_account.databinding.ActivityBindChildrenBinding
import com.prinorix.module_account.login.ChangeView
import com.prinorix.module_account.viewmodel.BindChildrenUIViewModel

class BindChildrenActivity : AppActivity() {

    private lateinit var binding: ActivityBindChildrenBinding
    private val searchChildrenFragment = SearchChildrenFragment()
    private lateinit var bindChildrenFragment: BindChildrenFragment
    /**
     * Null means authentication mode with no delete option. A non-null value is sent as
     * "studentId" in the delete request and compared with Account.childId after a delete.
     */
    private var studentId: String? = null//注意关联删除用的学生id！
    /**
     * Read from the "count" extra with default 0. Only the value 1 makes a successful delete also
     * call Account.clear().
     */
    private var count: Int = 0
    private lateinit var vm: BindChildrenUIViewModel

    override fun initLayoutId(): Int {
        return R.layout.activity_bind_children
    }

    override fun initData() {
        super.initData()
        intent?.let {
            studentId = it.getStringExtra("id")
            count = it.getIntExtra("count",0)
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_children)
        StatusBarUtil.StatusBarLightMode(this, true)
        // With an id, newInstance puts it in the fragment's arguments so the fragment loads that
        // student for editing. Without one, the plain constructor leaves the arguments empty and
        // the fragment starts in add mode.
        bindChildrenFragment = if (studentId == null) {
            BindChildrenFragment()
        } else {
            BindChildrenFragment.newInstance(studentId!!)
        }
        // Order matters: index 0 is the bind form and index 1 the search page, and the ChangeView
        // callbacks below switch by these indices.
        val frgList = listOf(bindChildrenFragment, searchChildrenFragment)
        binding.vpChildren.setScroll(false)
        binding.vpChildren.adapter = ViewPagerAdapter(supportFragmentManager,frgList)
        //top bar
        binding.topBar.txtTopTitle.text = if (studentId == null) "学生信息认证" else "我的孩子"
        binding.topBar.imTopBack.setOnClickListener {
            finish()
        }
        // The delete label shows only when a studentId was passed in.
        binding.topBar.txtTopRight.text = if (studentId == null) "" else "删除"
        binding.topBar.txtTopRight.visibility = if (studentId == null) View.GONE else View.VISIBLE
        binding.topBar.imTopMore.visibility = View.GONE
        binding.topBar.txtTopRight.setOnClickListener {
            showDel()
        }
        vm = ViewModelProvider(this)[BindChildrenUIViewModel::class.java]
        //删除返回的消息
        vm.delChild.observe(this){
            // Any code other than "200" only shows the server message and keeps the screen open.
            if (it.code == "200"){
                MyFactory.myToastSuccess(this,"已删除！")
                // When count is 1, the child fields are blanked, user info is reloaded and
                // Account.clear() runs. Otherwise the fields are blanked and reloaded only if the
                // deleted id equals Account.childId.
                if (count == 1){
                    Account.childPic = ""
                    Account.childId = ""
                    Account.classId = ""
                    Account.gradeId = ""
                    // The ViewModel is scoped to the application instance, so the reload goes to
                    // the shared UserAccountViewModel rather than to one tied to this activity.
                    ViewModelProvider(AppApplication.getInstance())[UserAccountViewModel::class.java].getUserInfo()
                    Account.clear()
                }else{
                if (Account.childId == studentId){//删除的是首页当前账号
                    Account.childPic = ""
                    Account.childId = ""
                    Account.classId = ""
                    Account.gradeId = ""
                    ViewModelProvider(AppApplication.getInstance())[UserAccountViewModel::class.java].getUserInfo()
                }
                }
                finish()
            }else{
                MyFactory.myToastError(this,it.message)
            }
        }
        bindChildrenFragment.setChangeView(object : ChangeView{
            override fun change() {
                // childCount counts the pager's attached child views, so the switch to the search
                // page at index 1 is skipped until more than one page view exists.
                if (binding.vpChildren.childCount>1){
                    binding.vpChildren.setCurrentItem(1, true)
                }
            }
        })
        searchChildrenFragment.setChangeView(object : ChangeView{
            override fun change() {
                if (binding.vpChildren.childCount>0){
                    binding.vpChildren.setCurrentItem(0, true)
                }
            }
        })
    }

    private fun showDel(){
        SimpleDialog.getInstance().titleText("删除学生")
            .contentText("确定删除学生信息？")
            .show(this,object : SimpleDialog.OnDialogCall{
                override fun onBtnClick(code: Int) {
                    // Only the OK button sends the request; any other button code does nothing.
                    if (code == SimpleDialog.getInstance().BTN_OK){
                        val map = mutableMapOf<String,String>()
                        // The !! holds because the delete label that opens this dialog is only
                        // visible when studentId is non-null.
                        map["studentId"] = studentId!!
                        vm.delChild(map)
                    }
                }

                override fun onDismiss() {

                }

            })
    }
}
