/*
 * Builds the account screen: a header filled from the shared user data, a list of bound children,
 * and a grid of menu rows. initData registers an observer on the application-scoped user data and
 * one on the fragment's children result, then requests user info. Each user-data emission, when a
 * token exists, asks MainMyFragViewModel for children, and successful results go to initChildList.
 * initChildList fills the adapter, sets the header count and haveChild, and may choose the current
 * child in Account. Menu rows send a user without a token to login and otherwise open
 * WebLoaderActivity with a page path; the report and knowledge rows also need haveChild.
 */
package com.prinorix.module_account

import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.prinorix.commonlibrary.baseapp.AppApplication
import com.prinorix.commonlibrary.baseapp.AppFragment
import com.prinorix.commonlibrary.common.Account
import com.prinorix.commonlibrary.model.ChildInfoModel
import com.prinorix.commonlibrary.model.Dto
import com.prinorix.commonlibrary.msgbus.RouteTool
import com.prinorix.commonlibrary.msgbus.UserAccountViewModel
import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.commonlibrary.tools.MyGlideTool
import com.prinorix.module_account.adapter.ChildListAdapter
import com.prinorix.module_account.databinding.FragmentMainMyBinding
import com.prinorix.module_account.model.ChildListDomainModel
import com.prinorix.module_account.viewmodel.MainMyFragViewModel

class MainMyFragment : AppFragment() {
    /**
     * Assigned in onFrgView; initData, the observers and the helpers all read it, so onFrgView has
     * to run before initData.
     */
    private lateinit var binding: FragmentMainMyBinding
    /**
     * Taken from a provider keyed on the application, so every screen that asks the same way gets
     * this instance and its userData.
     */
    private lateinit var userInfo: UserAccountViewModel
    private lateinit var vm: MainMyFragViewModel
    /**
     * Created once per fragment and reused across refreshes; initChildList attaches it to the
     * RecyclerView and replaces its data.
     */
    private val adapter = ChildListAdapter()
    /**
     * Written only by initChildList; read by the report and knowledge rows to refuse access until
     * a child with status "1" has been seen.
     */
    private var haveChild = false

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_main_my
    }

    override fun onFrgView(frgView: View?, viewGroup: ViewGroup?): View {
        super.onFrgView(frgView, viewGroup)
        // Inflating through DataBindingUtil yields the generated binding, whose userInfo variable
        // is set later from the observer.
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_main_my, viewGroup, false)
        return binding.root
    }

    override fun initData() {
        super.initData()
        // The application acts as the ViewModelStoreOwner here, so this view model outlives the
        // fragment.
        userInfo = ViewModelProvider(AppApplication.getInstance()).get(
            UserAccountViewModel::class.java
        )
        // Scoped to this fragment, unlike userInfo above.
        vm = ViewModelProvider(this).get(MainMyFragViewModel::class.java)
        // Bound to viewLifecycleOwner, so the observer stops when the fragment's view is destroyed
        // and starts again when the view is recreated.
        userInfo.userData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                binding.userInfo = it.domain
                // With an empty headPic, initHead loads the default head image.
                initHead(it.domain.headPic)
                // The children request is skipped without a token; its answer arrives through
                // vm.children, not as a return value.
                if (Account.token.isNotEmpty()) {
                    vm.getChildren()
                }
                // Only that exact nickname literal hides the phone and location views; any other
                // nickname shows them again, so the three views follow every emission.
                if (it.domain.nickname == "登录注册") {
                    binding.imPhone.visibility = View.INVISIBLE
                    binding.txtHeadPhone.visibility = View.INVISIBLE
                    binding.txtHeadLocal.visibility = View.INVISIBLE
                }else{
                    binding.imPhone.visibility = View.VISIBLE
                    binding.txtHeadPhone.visibility = View.VISIBLE
                    binding.txtHeadLocal.visibility = View.VISIBLE
                }
            }
            // Runs even when the emitted data is null, so logging out empties the list and
            // replaces the header text whatever the user data holds.
            if (Account.token.isEmpty()) {
                binding.txtHeadMyChildren.text = "登录后查看"
                val emptyList: MutableList<ChildInfoModel> = ArrayList()
                adapter.setData(emptyList)
            }
        })

        // The code string must be numeric text, because toInt is called before the comparison
        // below.
        vm.children.observe(this, Observer<Dto<ChildListDomainModel>> { dto ->
            Account.checkCode(dto.code.toInt())
            // Only the exact string "200" counts as success; any other code shows dto.message as
            // an error toast and leaves the list as it was.
            if (dto.code == "200") {
                initChildList(dto.result)
            } else {
                MyFactory.myToastError(requireContext(), dto.message)
            }
        })

        // The result reaches the userData observer above, which in turn starts the children
        // request, so one call drives both parts of the screen.
        userInfo.getUserInfo()

        // Adding a child needs a token; without one the user sees a toast and is sent to login.
        binding.imAdd.setOnClickListener {
            if (Account.token.isEmpty()) {
                MyFactory.toast("请先登录")
                ARouter.getInstance().build("/module_account/LoginActivity").navigation()
            } else {
                ARouter.getInstance().build("/module_account/BindChildrenActivity").navigation()
            }
        }
        //设置页面
        binding.layoutSetting.layoutSetting.setOnClickListener {
            ARouter.getInstance().build("/module_account/SettingMainActivity")
                .navigation()
        }
        //活动
        binding.layoutSetting.layoutActivity.setOnClickListener {
            // Each web row follows the same pattern: check the token, return early to login, then
            // open WebLoaderActivity with a page path, JUMP_TYPE 1 and an extra flag.
            if (Account.token.isEmpty()) {
                ARouter.getInstance().build("/module_account/LoginActivity").navigation()
                return@setOnClickListener
            }
            ARouter.getInstance().build("/module_common/WebLoaderActivity")
                .withString(RouteTool.JUMP_PAGE_PATH, "/implant/mine/activity.html")
                .withInt(RouteTool.JUMP_TYPE, 1)
                .withInt("showShare", 0).navigation()
        }
        //我的同事
        binding.layoutSetting.layoutCorporator.setOnClickListener {
            if (Account.token.isEmpty()) {
                ARouter.getInstance().build("/module_account/LoginActivity").navigation()
                return@setOnClickListener
            }
            ARouter.getInstance().build("/module_common/WebLoaderActivity")
                .withString(RouteTool.JUMP_PAGE_PATH, "/implant/mine/team.html")
                .withInt(RouteTool.JUMP_TYPE, 1)
                .withInt("showShare", 0).navigation()
        }
        //我的收藏
        binding.layoutSetting.layoutCollect.setOnClickListener {
            if (Account.token.isEmpty()) {
                ARouter.getInstance().build("/module_account/LoginActivity").navigation()
                return@setOnClickListener
            }
            // Unlike the other rows, this one sends hiddenNav 1 instead of showShare 0.
            ARouter.getInstance().build("/module_common/WebLoaderActivity")
                .withString(RouteTool.JUMP_PAGE_PATH, "/implant/mine/collect.html")
                .withInt(RouteTool.JUMP_TYPE, 1)
                .withInt("hiddenNav", 1).navigation()
        }

        //我的评论
        binding.layoutSetting.layoutComment.setOnClickListener {
            if (Account.token.isEmpty()) {
                ARouter.getInstance().build("/module_account/LoginActivity").navigation()
                return@setOnClickListener
            }
            ARouter.getInstance().build("/module_common/WebLoaderActivity")
                .withString(RouteTool.JUMP_PAGE_PATH, "/implant/mine/comment.html")
                .withInt(RouteTool.JUMP_TYPE, 1)
                .withInt("showShare", 0).navigation()
        }
        //我的奖品
        binding.layoutSetting.layoutJp.setOnClickListener {
            if (Account.token.isEmpty()) {
                ARouter.getInstance().build("/module_account/LoginActivity").navigation()
                return@setOnClickListener
            }
            ARouter.getInstance().build("/module_common/WebLoaderActivity")
                .withString(RouteTool.JUMP_PAGE_PATH, "/implant/mine/prize.html")
                .withInt(RouteTool.JUMP_TYPE, 1)
                .withInt("showShare", 0).navigation()
        }

        //举报
        binding.layoutSetting.layoutReport.setOnClickListener {
            if (Account.token.isEmpty()) {
                ARouter.getInstance().build("/module_account/LoginActivity").navigation()
                return@setOnClickListener
            }

            // Having a token is not enough here; without a child marked status "1" the row shows
            // an error and stops.
            if (!haveChild) {
                MyFactory.myToastError(requireContext(), "请先绑定孩子再进行操作")
                return@setOnClickListener
            }
            ARouter.getInstance()
                .build("/module_common/WebLoaderActivity")
                .withString(RouteTool.JUMP_PAGE_PATH, "/implant/application/payment02.html")
                .withInt(RouteTool.JUMP_TYPE, 1)
                .withInt("showShare", 0).navigation()
        }
        //我的知识库
        binding.layoutSetting.layoutKnowledge.setOnClickListener {
            if (Account.token.isEmpty()) {
                ARouter.getInstance().build("/module_account/LoginActivity").navigation()
                return@setOnClickListener
            }

            // Same child requirement as the report row.
            if (!haveChild) {
                MyFactory.myToastError(requireContext(), "请先绑定孩子再进行操作")
                return@setOnClickListener
            }

            ARouter.getInstance()
                .build("/module_common/WebLoaderActivity")
                .withString(RouteTool.JUMP_PAGE_PATH, "/implant/knowledge/myknowledge/index.html")
                .withInt(RouteTool.JUMP_TYPE, 1)
                .withInt("showShare", 0).navigation()
        }
    }


    /**
     * Called on every user-data emission, so both listeners are set again each time, and each new
     * listener replaces the previous one.
     */
    private fun initHead(avator: String) {
        if (avator.isEmpty()) {
            MyGlideTool.simperGlide(requireContext(), R.mipmap.ic_default_me_head_image, binding.imHead)
        } else {
            MyGlideTool.simperGlide(requireContext(), avator, binding.imHead)
        }
        binding.imHead.setOnClickListener {
            // A token shorter than 5 characters also counts as logged out here; for example "abc"
            // opens login, while the menu rows only check for an empty token.
            if (Account.token.isEmpty() || Account.token.length < 5) {
                ARouter.getInstance().build("/module_account/LoginActivity").navigation()
            } else {
                ARouter.getInstance().build("/module_account/UserInfoActivity").navigation()
            }
        }
        binding.imMore.setOnClickListener {
            if (Account.token.isEmpty() || Account.token.length < 5) {
                ARouter.getInstance().build("/module_account/LoginActivity").navigation()
            } else {
                ARouter.getInstance().build("/module_account/UserInfoActivity").navigation()
            }
        }
    }

    /**
     * Sets the layout manager and adapter again on every successful response before passing the
     * new list to the adapter.
     */
    private fun initChildList(model: ChildListDomainModel) {
        binding.reChildren.layoutManager = LinearLayoutManager(requireContext())
        binding.reChildren.adapter = adapter
        adapter.setData(model.mapList)
        // An empty list also clears haveChild, which is the only way it returns to false.
        if (model.mapList.size == 0) {
            binding.txtHeadMyChildren.text = "还没有绑定孩子"
            haveChild =  false
        } else {
            // The count sits in red between two grey pieces; for 2 children the middle font tag
            // holds " 2 ".
            val strInfo =
                "<font color='#333333'>我的孩子</font><font color='#D61518'> " + model.mapList.size +
                        " </font><font color='#333333'>个</font>"
            binding.txtHeadMyChildren.text = Html.fromHtml(strInfo)
        }
        // haveChild turns true at the first child whose status is "1". Once true, only an empty
        // list sets it back to false.
        if (!haveChild && model.mapList.size > 0){
            for (i in 0 until model.mapList.size) {
                if (model.mapList[i].status == "1") {
                    haveChild = true
                    break
                }
            }
        }
        // A child already chosen in Account is kept; only when childId is empty is the first child
        // with status "1" copied in. If no child has that status, Account is left unchanged.
        if (Account.childId.isEmpty() && model.mapList.size > 0) {
            for (i in 0 until model.mapList.size) {
                if (model.mapList[i].status == "1") {
                    Account.childId = model.mapList[i].id
                    Account.classId = model.mapList[i].classId;
                    Account.gradeId = model.mapList[i].gradeId;
                    Account.childPic = model.mapList[i].pic;
                    Account.schoolId = model.mapList[i].schoolId;
                    // Persists the five fields just written, so the chosen child is still set the
                    // next time Account is loaded.
                    Account.save(MyFactory.app());
                    break
                }
            }
        }
    }

    /**
     * Refreshes the child list each time the fragment resumes while it is visible and a token
     * exists.
     */
    override fun onResume() {
        super.onResume()
        if (Account.token.isNotEmpty() && !isHidden) {
            // The catch includes UninitializedPropertyAccessException, which is thrown if vm has
            // not been assigned by initData yet; the error is printed and the refresh is skipped.
            try {
                vm.getChildren()
                MyFactory.logE("getCc")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
