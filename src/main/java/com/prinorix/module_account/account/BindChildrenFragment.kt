/*
 * Drives a child-information form that either adds a new child or edits an existing one, chosen by
 * whether an "id" argument is present. Cascading pickers fill the form. A school is chosen through
 * a multi-level area dialog backed by FactoryDb, then an enrollment year, then a grade and a class
 * fetched from CommonRepository, and each new upstream choice clears the ids below it. Saving
 * validates the visible fields and uploads a newly cropped head image through OKHttpTool. It then
 * passes the returned URL into addChile or update(url), which send the form to
 * BindChildrenFragViewModel, whose LiveData results finish the activity on success or toast the
 * server message.
 */
package com.prinorix.module_account.account

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.prinorix.commonlibrary.adapter.SelectorBarConfig
import com.prinorix.commonlibrary.adapter.SelectorItemConfig
import com.prinorix.commonlibrary.baseapp.AppFragment
import com.prinorix.commonlibrary.common.Account
import com.prinorix.commonlibrary.dialog.SelectorBottomDialog
import com.prinorix.commonlibrary.model.AreaModel
import com.prinorix.commonlibrary.model.ChildInfoModel
import com.prinorix.commonlibrary.model.ClassModel
import com.prinorix.commonlibrary.model.GradeClassModel
import com.prinorix.commonlibrary.model.GradeModel
import com.prinorix.commonlibrary.model.SchoolModel
import com.prinorix.commonlibrary.model.UploadFileInfo
import com.prinorix.commonlibrary.network.ModelCall
import com.prinorix.commonlibrary.network.OKHttpTool
import com.prinorix.commonlibrary.repository.CommonRepository
import com.prinorix.commonlibrary.roomdb.FactoryDb
import com.prinorix.commonlibrary.tools.AssetUtils
import com.prinorix.commonlibrary.tools.DateTimeTool
import com.prinorix.commonlibrary.tools.EdittextChangedListener
import com.prinorix.commonlibrary.tools.InputKeyTool
import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.commonlibrary.tools.MyGlideTool
import com.prinorix.commonlibrary.tools.UriTool
import com.prinorix.commonlibrary.widget.pickview.builder.OptionsPickerBuilder
import com.prinorix.commonlibrary.widget.pickview.builder.TimePickerBuilder
import com.prinorix.commonlibrary.widget.pickview.view.OptionsPickerView
import com.prinorix.commonlibrary.widget.pickview.view.TimePickerView
import com.prinorix.module_account.R
import com.prinorix.module_account.databinding.FragmentBindChildrenBinding
import com.prinorix.module_account.login.ChangeView
import com.prinorix.module_account.viewmodel.BindChildrenFragViewModel
import com.yalantis.ucrop.UCrop
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Response

/**
 * Same key that newInstance writes. onFrgView reads it into studentIdArg, and initData reads the
 * same "id" key into idStudent.
 */
private const val ARG_STUDENT_ID = "id"

/**
 * 绑定孩子的界面
 * A simple [Fragment] subclass.
 * Use the [BindChildrenFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class BindChildrenFragment : AppFragment() {
    /**
     * Only chooses the btnBind label: null shows the student-number authentication text, anything
     * else shows the done text.
     */
    private var studentIdArg: String? = null
    private lateinit var binding: FragmentBindChildrenBinding
    /**
     * Set by the host through setChangeView. Until then the ?. calls below do nothing.
     */
    private var changeView: ChangeView?=null
    /**
     * Assigned in initCallBack. initData calls that before initView because initView may already
     * call vm.getChildInfo in edit mode.
     */
    private lateinit var vm: BindChildrenFragViewModel
    //是否为修改孩子信息
    private var isUpdate=false
    //学生id号
    private var idStudent: String?=null
    /**
     * A new instance is created on each showSchool call that has data. The network callbacks in
     * getClassId and getSchool push their lists into whichever instance is current.
     */
    private var dialog: SelectorBottomDialog<AreaModel>?=null
    /**
     * Built lazily on first use and reused afterwards, like pvTime, pvRelationship and yearTime.
     * pvGrade and pvClass are instead rebuilt on every fetch because their option lists change.
     */
    private var pvSex: OptionsPickerView<String>?=null
    private var pvTime: TimePickerView?=null
    private var pvGrade: OptionsPickerView<String>?=null
    private var pvClass: OptionsPickerView<String>?=null
    private var pvRelationship: OptionsPickerView<String>?=null
    private var yearTime: TimePickerView?=null
    //头像
    private var headUrl: Uri?=null
    //权限
    private val storagePermissions= arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * Request code for the gallery intent. onActivityResult uses it to tell the picked image apart
     * from the UCrop result.
     */
    private val getImageCode=1
    /**
     * permissionCode is used as the storage-permission request code.
     */
    private val permissionCode=2
    /**
     * Server URL of the current picture, set by setData. update() submits it unchanged when no new
     * image was cropped.
     */
    private var headUrlImage=""
    /**
     * Four-digit year string from the year picker or from setData. showGrade refuses to run while
     * it is empty, and showClass sends it to the server.
     */
    private var enrollmentYear=""
    /**
     * Empty means no grade chosen. showClass checks this, and choosing a new school clears it.
     */
    private var gradeId=""
    /**
     * gradeIdList and gradeList are parallel lists: the same index gives a grade's id and its name.
     */
    var gradeIdList: MutableList<String> = mutableListOf()//年级id
    var gradeList: MutableList<String> = mutableListOf()//年级名称
    /**
     * Parallel to classList in the same way as the grade lists, and refilled together with it in
     * showClass.
     */
    var classIdList: MutableList<String> = mutableListOf()//班级id
    var classList: MutableList<String> = mutableListOf()//班级名称
    /**
     * Cleared when a new grade or a new school is chosen, so a class id from an earlier grade
     * never stays paired with a new grade.
     */
    private var classId = ""
    /**
     * Captured when the area dialog reaches a leaf at bar index 3, and later passed to getSchool.
     */
    private var cityCode = ""
    /**
     * Required by showGrade, addChild and update. It is only set by onSelectOk in the area dialog
     * or by setData.
     */
    private var schoolId=""

    fun setChangeView(c: ChangeView) {
        this.changeView = c
    }

    /** 创建实例 */
    companion object {
        /**
         * Stores the id under the same "id" key that the fragment reads back, which puts the new
         * fragment into edit mode.
         */
        @JvmStatic
        fun newInstance(id: String): BindChildrenFragment {
            val fragment= BindChildrenFragment()
            val bundle= Bundle()
            bundle.putString("id",id)
            fragment.arguments=bundle
            return fragment
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_bind_children
    }

    override fun onFrgView(frgView: View, viewGroup: ViewGroup?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_bind_children,viewGroup,false)
        arguments?.let {
            studentIdArg = it.getString(ARG_STUDENT_ID)
        }
        if (studentIdArg == null){
            binding.btnBind.text = "学号认证"
        }else{
            binding.btnBind.text = "完成"
        }
        binding.imClean.setOnClickListener {
            binding.editQuery.setText("")
        }
        // The host switches pages only when checkComplete passes. A rejected number keeps the page
        // and shows the length error.
        binding.btnBind.setOnClickListener {
            if (checkComplete()){
                InputKeyTool.hide(binding.editQuery)
                changeView?.change()
            }
        }
        return binding.root
    }

    /**
     * Accepts exactly five characters, spaces included. For example "12345" passes, while "1234"
     * or "123456" shows the length error and returns false.
     */
    private fun checkComplete():Boolean{
        if (binding.editQuery.text.toString().length == 5){
            return true
        }
        MyFactory.myToastError(requireContext(),"学号长度错误！")
        return false
    }

    /**
     * initCallBack must come first: it assigns vm, and in edit mode initView calls
     * vm.getChildInfo, which would otherwise read an uninitialized lateinit property.
     */
    override fun initData() {
        super.initData()
        arguments?.let {
            idStudent=it.getString("id")
        }
        initCallBack()
        initView()
    }


    /** 初始化界面 */
    private fun initView() {
        val id=idStudent
        // The literal string "null" counts as a missing id as well, so such an argument still
        // gives add mode.
        if(id==null||id=="null"){
            binding.layoutSearch.visibility= View.VISIBLE
            binding.txtHint.visibility=View.GONE
        }else{
            binding.layoutSearch.visibility=View.GONE
            binding.txtHint.visibility=View.VISIBLE
            val map=mutableMapOf(
                "studentId" to id
            )
            // isUpdate is set before the label check below, so the save button text and the save
            // branch both follow edit mode. The loading shown next is closed by the childInfo
            // observer.
            isUpdate=true
            vm.getChildInfo(map)
            showLoading("")
        }
        //修改孩子时的按钮文字
        if(isUpdate){
            binding.txtBtnOn.text="确定"
        }
        //选择照片
        binding.layoutHeadImage.setOnClickListener {
            // Both storage permissions must already be granted. Otherwise the request goes out,
            // and onRequestPermissionsResult opens the same picker once every permission is
            // granted.
            if (hasPermission()) {//选择图片
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"
                startActivityForResult(intent, getImageCode)
            } else {//权限申请
                requestPermissions(storagePermissions, permissionCode)
            }
        }
        binding.etIdCard.addTextChangedListener(object : EdittextChangedListener() {
            override fun afterTextChanged(et: Editable?) {
                super.afterTextChanged(et)
                // Eighteen characters is taken as a complete ID number, and the keyboard is hidden
                // at that point.
                if(et.toString().length==18){
                    InputKeyTool.hide(requireActivity())
                }
            }
        })

        //选择性别
        binding.layoutSex.setOnClickListener {
            showSex()
            InputKeyTool.hide(requireActivity())
        }

        //选择生日
        binding.layoutAge.setOnClickListener {
            showDatePicker()
            InputKeyTool.hide(requireActivity())
        }
        //选择入学年
        binding.layoutYear.setOnClickListener {
            showYearPicker()
            InputKeyTool.hide(requireActivity())
        }

        //选择所在年级
        binding.layoutGrade.setOnClickListener {
            showGrade()
            InputKeyTool.hide(requireActivity())
        }
        //选择班级
        binding.layoutClass.setOnClickListener {
            showClass()
            InputKeyTool.hide(requireActivity())
        }
        //选择与孩子的关系
        binding.layoutRelationship.setOnClickListener {
            showRelationship()
            InputKeyTool.hide(requireActivity())
        }
        //选择当前学校
        binding.layoutSchool.setOnClickListener {
            showSchool()
        }
        //保存
        binding.txtBtnOn.setOnClickListener {
            // Edit mode may skip the upload and resend the stored picture. Add mode requires a
            // newly cropped head image before anything is sent.
            if(isUpdate){
                update()
            }else{
                addChild()
            }
        }

        //点击查询孩子
        binding.layoutSearch.setOnClickListener {
            // Lets the host switch to the search page, the same hook the student-number button
            // uses.
            changeView?.change()
        }
    }

    /** 初始化回调 */
    private fun initCallBack() {
        vm= ViewModelProvider(this).get(BindChildrenFragViewModel::class.java)
        //添加孩子的回调
        vm.addChild.observe(viewLifecycleOwner,{
            dismissDialog()
            if (it.code=="200") {
                if(it.message.isNullOrEmpty()){
                    MyFactory.myToastSuccess(requireContext(),"提交成功！")
                }else{
                    MyFactory.myToastSuccess(requireContext(),it.message)
                }
                requireActivity().finish()
            }else{
                MyFactory.myToastError(requireContext(),it.message)
            }
        })
        // In edit mode this fills the form through setData. The loading shown by initView is
        // dismissed first in both branches.
        vm.childInfo.observe(viewLifecycleOwner,{
            dismissDialog()
            if (it.code=="200") {
                // A result that is not a ChildDomainModel throws ClassCastException.
                val info=it.result
                setData(info.domain)
            }else{
                MyFactory.myToastError(requireContext(),it.message)
            }
        })
    }




    /** 权限判断 */
    private fun hasPermission(): Boolean {
        // Returns true only when every permission in storagePermissions is granted.
        for (pm in storagePermissions) {
            if (ActivityCompat.checkSelfPermission(requireContext(), pm) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }


    /** 发送图片 */
    private fun sendImage(imageUri: Uri) {
        // The upload name is Account.nickname followed by "_head.jpg". The stream is opened from
        // the cropped Uri the caller passes in, which is headUrl in both callers.
        OKHttpTool.sentFile(requireContext(),Account.nickname+"_head.jpg",
            MediaType.parse("image/jpeg"),
            requireContext().contentResolver.openInputStream(imageUri),
            object : Callback {
                // A failed upload is only logged. Neither addChile nor update(url) runs, so
                // nothing is submitted.
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("onFailure: ", e.toString())
                }

                override fun onResponse(call: Call, response: Response) {
                    // OkHttp calls onResponse on a background thread, so the body is read here and
                    // all UI work is posted with runOnUiThread.
                    val json=response.body()?.string();
                    Log.e("onResponse", response.toString() + json);
                    requireActivity().runOnUiThread {
                        // A body that starts with "<" is treated as an HTML page rather than JSON
                        // and reported as an upload failure. A null body passes this check but
                        // yields a null info, which sends nothing.
                        if(json?.startsWith("<") != true){//以<开头的是网页
                            val info=if (json == null) {
                                null
                            } else {
                                Gson().fromJson<UploadFileInfo>(json)
                            }
                            // The uploaded URL continues the save that started the upload:
                            // update(url) in edit mode, addChile(url) in add mode.
                            if(isUpdate){
                                info?.result?.let { update(it.url) }
                            }else{
                                info?.result?.let { addChile(it.url) }
                            }
                        }else{
                            MyFactory.myToastError(requireContext(),"图片上传失败！")
                        }
                    }
                }
            })
    }

    /** 选择性别 */
    private  fun showSex() {
        // Built once and cached; later taps show the same picker with its two fixed options.
        if (pvSex == null) {
            val typeList= arrayListOf("男","女")
            pvSex = OptionsPickerBuilder(requireContext()) { options1: Int, _: Int, _: Int, _: View? ->
                //返回的分别是三个级别的选中位置
                binding.txtSex.text=typeList[options1]
            }
                .setCancelText("取消")
                .setSubmitText("完成")
                .setContentTextSize(17).setTitleSize(17).setSubCalSize(17).setTitleText("选择性别")
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(2.4f)
                .setTitleColor(0xFF333333.toInt()).setSubmitColor(0xFFCC0033.toInt())
                .setCancelColor(0xFFCC0033.toInt()).setTitleBgColor(0xFFFFFFFF.toInt())
                .setBgColor(0xFFFFFFFF.toInt()).setTextColorCenter(0xFF0C0C0C.toInt())
                .isDialog(false)
                .build()
            pvSex!!.setPicker(typeList)
        }
        pvSex!!.show()
    }

    /** 选择生日 */
    private fun showDatePicker() {
        if (pvTime == null) {
            // The wheels open on today, parsed back from today's formatted date. The range runs
            // from 1900-01-01 to the current moment.
            val selectedDate: Calendar? = DateTimeTool.strToCalendar("yyyy-MM-dd", DateTimeTool.longToStr(Date().time, "yyyy-MM-dd"))
            val startDate: Calendar? = DateTimeTool.strToCalendar("yyyy-MM-dd", "1900-01-01")
            val endDate = Calendar.getInstance()
            // Only the year, month and day wheels are enabled. The choice is written to txtAge as
            // text such as 2015-06-01, which addChile and update send as "birth".
            pvTime = TimePickerBuilder(requireContext()) { date: Date?, _: View? ->
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                val time = simpleDateFormat.format(date)
                binding.txtAge.text=time
            }
                .setType(booleanArrayOf(true, true, true, false, false,
                    false))  // 只显示年月日
                .setCancelText("取消")           //取消按钮文字
                .setSubmitText("保存")          //确认按钮文字
                .setContentTextSize(17)         //滚轮文字大小
                .setTitleSize(17)               //标题文字大小
                .setSubCalSize(17)              //确定和取消文字大小
                .setTitleText("生日")               //标题文字
                .setOutSideCancelable(true)     //点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)                 //是否循环滚动
                .setLineSpacingMultiplier(2.4f) //设置两横线之间的间隔倍数
                .setTitleColor(0xFF333333.toInt()).setSubmitColor(0xFFCC0033.toInt()) //确定按钮文字颜色
                .setCancelColor(0xFFCC0033.toInt()).setTitleBgColor(0xFFFFFFFF.toInt())
                .setBgColor(0xFFFFFFFF.toInt())
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)            //起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(false)  //是否显示为对话框样式
                .build()
        }
        pvTime!!.show()
    }

    /** 选择年份 */
    private fun showYearPicker() {
        if (yearTime == null) {
            // Same setup as the birthday picker but with only the year wheel, ranging from 1990 to
            // the current year.
            val selectedDate: Calendar? = DateTimeTool.strToCalendar("yyyy",DateTimeTool.longToStr(Date().time, "yyyy"))
            val startDate: Calendar? = DateTimeTool.strToCalendar("yyyy","1990")
            val endDate = Calendar.getInstance()
            yearTime = TimePickerBuilder(requireContext()) { date: Date?, _: View? ->
                val simpleDateFormat = SimpleDateFormat("yyyy", Locale.CHINA)
                val time = simpleDateFormat.format(date)
                binding.txtYear.text=time
                // Storing the year here is what lets showGrade proceed, and showClass passes it as
                // "enrollmentYear".
                enrollmentYear=time
            }
                .setType(booleanArrayOf(true, false, false, false, false,
                    false))  // 只显示年
                .setCancelText("取消")           //取消按钮文字
                .setSubmitText("保存")          //确认按钮文字
                .setContentTextSize(17)         //滚轮文字大小
                .setTitleSize(17)               //标题文字大小
                .setSubCalSize(17)              //确定和取消文字大小
                .setTitleText("入学年份")               //标题文字
                .setOutSideCancelable(true)     //点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)                 //是否循环滚动
                .setLineSpacingMultiplier(2.4f) //设置两横线之间的间隔倍数
                .setTitleColor(0xFF333333.toInt()).setSubmitColor(0xFFCC0033.toInt()) //确定按钮文字颜色
                .setCancelColor(0xFFCC0033.toInt()).setTitleBgColor(0xFFFFFFFF.toInt())
                .setBgColor(0xFFFFFFFF.toInt())
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)            //起始终止年月日设定
                .isDialog(false)  //是否显示为对话框样式
                .build()
        }
        yearTime!!.show()
    }

    /** 选择年级 */
    private fun showGrade() {
        // The order of use is school, then enrollment year, then grade. Each missing prerequisite
        // stops here with a toast before any request is made.
        if(schoolId.isEmpty()){
            MyFactory.myToastError(requireContext(),"请先选择学校！")
            return
        }
        if(enrollmentYear.isEmpty()){
            MyFactory.myToastError(requireContext(),"请先选择入学年份！")
            return
        }
        showLoading("")
        val map=mutableMapOf(
            "schoolId" to schoolId
        )
        CommonRepository.getGradeListBySchoolId(map,object : ModelCall<GradeModel> {
            override fun onOk(data: GradeModel?) {
                // onOk with null data only closes the loading, and the previous lists and picker
                // stay as they were.
                dismissDialog()
                if(data!=null){
                    // Both lists are cleared and refilled together so that gradeIdList[i] stays
                    // the id of gradeList[i]. The picker callback reads them by the same index.
                    gradeList.clear()
                    gradeIdList.clear()
                    data.mapList.forEach {
                        gradeList.add(it.gradeName)
                        gradeIdList.add(it.gradeId)
                    }
                    // The picker is rebuilt on each fetch so it reads the fresh lists. Choosing
                    // index 1 sets txtGrade to gradeList[1] and gradeId to gradeIdList[1]. It also
                    // clears the class label and classId so no class from another grade survives.
                    pvGrade = OptionsPickerBuilder(requireContext()) { options1: Int, _: Int, _: Int, _: View? ->
                        this@BindChildrenFragment.binding.txtGrade.text=gradeList[options1]
                        gradeId=gradeIdList[options1]
                        this@BindChildrenFragment.binding.txtClass.text=""
                        classId=""
                    }
                        .setCancelText("取消")
                        .setSubmitText("完成")
                        .setContentTextSize(17).setTitleSize(17).setSubCalSize(17).setTitleText("选择年级")
                        .setOutSideCancelable(true)
                        .setLineSpacingMultiplier(2.4f)
                        .setTitleColor(0xFF333333.toInt()).setSubmitColor(0xFFCC0033.toInt())
                        .setCancelColor(0xFFCC0033.toInt()).setTitleBgColor(0xFFFFFFFF.toInt())
                        .setBgColor(0xFFFFFFFF.toInt()).setTextColorCenter(0xFF0C0C0C.toInt())
                        .isDialog(false)
                        .build()
                    pvGrade!!.setPicker(gradeList)
                    // setPicker runs even on an empty list, but the picker is only shown when at
                    // least one grade exists.
                    if(gradeList.size>0){
                        pvGrade!!.show()
                    }else{
                        MyFactory.myToastError(requireContext(),"当前学校下无年级数据！")
                    }
                }
            }
            // Errors only close the loading; no message is shown and earlier grade data stays in
            // place.
            override fun onError(code: Int, msg: String){
                dismissDialog()
            }
        })
    }

    /** 获取班级 */
    private fun showClass() {
        // Needs gradeId, which could only be picked after a school and a year, so all three
        // request values are filled.
        if(gradeId.isEmpty()){
            MyFactory.myToastError(requireContext(),"请先选择年级！")
            return
        }
        showLoading("")
      val map=mutableMapOf(
          "enrollmentYear" to enrollmentYear,
          "gradeId" to gradeId,
          "schoolId" to schoolId
      )
        CommonRepository.getClassListByGradeId(map,object : ModelCall<GradeClassModel> {
            override fun onOk(data: GradeClassModel?) {
              dismissDialog()
              if(data!=null){
                  // Both class lists are refilled together so that a picked index maps to the
                  // matching id.
                  classList.clear()
                  classIdList.clear()
                  data.mapList.forEach {
                      classList.add(it.className)
                      classIdList.add(it.id)
                  }
                  // Picking index i sets txtClass to classList[i] and classId to classIdList[i].
                  // Nothing below is cleared because class is the last level.
                  pvClass = OptionsPickerBuilder(requireContext()) { options1: Int, _: Int, _: Int, _: View? ->
                      this@BindChildrenFragment.binding.txtClass.text=classList[options1]
                      classId=classIdList[options1]
                  }
                      .setCancelText("取消")
                      .setSubmitText("完成")
                      .setContentTextSize(17).setTitleSize(17).setSubCalSize(17).setTitleText("选择班级")
                      .setOutSideCancelable(true)
                      .setLineSpacingMultiplier(2.4f)
                      .setTitleColor(0xFF333333.toInt()).setSubmitColor(0xFFCC0033.toInt())
                      .setCancelColor(0xFFCC0033.toInt()).setTitleBgColor(0xFFFFFFFF.toInt())
                      .setBgColor(0xFFFFFFFF.toInt()).setTextColorCenter(0xFF0C0C0C.toInt())
                      .isDialog(false)
                      .build()
                  pvClass!!.setPicker(classList)

                  if(classList.size>0){
                      pvClass!!.show()
                  }else{
                      MyFactory.myToastError(requireContext(),"当前年级下无班级数据！")
                  }
              }

            }

            override fun onError(code: Int, msg: String) {
               dismissDialog()
            }

        })
    }




    /** 选择与学生关系 */
    private  fun showRelationship() {
        // Five fixed labels. The chosen text itself, not its index, is sent later as "relation".
        if (pvRelationship == null) {
            val typeList= arrayListOf("父亲","母亲","爷爷（外公）","奶奶（外婆）","其他")
            pvRelationship = OptionsPickerBuilder(requireContext()) { options1: Int, _: Int, _: Int, _: View? ->
                //返回的分别是三个级别的选中位置
                binding.txtRelationship.text=typeList[options1]
            }
                .setCancelText("取消")
                .setSubmitText("完成")
                .setContentTextSize(17).setTitleSize(17).setSubCalSize(17).setTitleText("选择关系")
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(2.4f)
                .setTitleColor(0xFF333333.toInt()).setSubmitColor(0xFFCC0033.toInt())
                .setCancelColor(0xFFCC0033.toInt()).setTitleBgColor(0xFFFFFFFF.toInt())
                .setBgColor(0xFFFFFFFF.toInt()).setTextColorCenter(0xFF0C0C0C.toInt())
                .isDialog(false)
                .build()
            pvRelationship!!.setPicker(typeList)

        }
        pvRelationship!!.show()
    }

    /** 选择学校 */
    private fun showSchool() {
        //查询数据库中是否有数据
        val areaByCity =
            FactoryDb.getAreaByCity("0")
        // Top-level areas are stored under city code "0". When none are cached, getAreaCity loads
        // them and calls showSchool again once the data is in.
        if (areaByCity == null || areaByCity.size == 0) {
            getAreaCity()
        } else {
            // A new dialog per call, so no drill-down state from an earlier opening is kept.
            dialog = SelectorBottomDialog()
            dialog!!.setBarConfig(SelectorBarConfig())
            dialog!!.setItemConfig(SelectorItemConfig())
            dialog!!.setDialogContract(object : SelectorBottomDialog.OnDialogContract<AreaModel> {
                override fun onSelect(t: AreaModel, barIndex: Int) {
                    // Each tap looks up the children of the tapped area by its cityCode, and
                    // barIndex decides what the next level shows.
                    val areaByCityNext =
                        FactoryDb.getAreaByCity(t.cityCode)
                    MyFactory.logE(barIndex.toString() + "")
                    //判断学校及班级
                    if (areaByCityNext.size == 0 && barIndex == 3) {
                        // At bar index 3 with no sub-areas, the tapped area's cityCode is saved
                        // and the dialog's next level becomes the class list from getClassId.
                        cityCode=t.cityCode
                        getClassId()
                    } else if (barIndex == 4) {//学校
                        getSchool(t.id,cityCode)
                    } else {
                        // Any other level shows the next areas straight from the database.
                        dialog!!.setData(areaByCityNext)
                    }
                }

                override fun onSelectOk(
                    list: List<AreaModel>?,
                    hasNext: Boolean
                ) {
                    // Only a completed path changes the form. Its last item is the school, and
                    // choosing one clears the grade and class because they belonged to the
                    // previous school.
                    if (!hasNext) {
                        binding.txtSchool.text=list?.get(list.size-1)?.areaName ?: "请重新选择"
                        schoolId=list?.get(list.size-1)?.id ?: ""
                        binding.txtGrade.text=""
                        binding.txtClass.text=""
                        gradeId=""
                        classId=""
                    }
                    dialog!!.dismiss()
                }
            })
            // Placeholder tab with city code "0", the same code used for the top-level query.
            val barItem = AreaModel()
            barItem.areaName = "请选择"
            barItem.cityCode = "0"
            dialog!!.setBarHint(barItem)
            dialog!!.setData(areaByCity)

            // The dialog is shown only while the child fragment manager is not destroyed, since
            // showSchool can also run later from getAreaCity's callback.
            if (!childFragmentManager.isDestroyed) {
                dialog!!.show(childFragmentManager, "area_dialog")
            }
        }
    }

    /** 获取地区 */
    private fun getAreaCity() {
        // Loads the bundled city.json into FactoryDb when the top level is still empty. On success
        // showSchool runs again and now finds data.
        showLoading("加载地址...")
        val areaByCity =
            FactoryDb.getAreaByCity("0")
        if (areaByCity == null || areaByCity.size == 0) { //没有数据
            val cityArray =
                AssetUtils.loadJSONArrayAsset(
                    requireContext(),
                    "city.json"
                )
            FactoryDb.initAreaCity(
                cityArray,
                object : ModelCall<String?> {
                    override fun onOk(data: String?) {
                        // Both callbacks switch to the UI thread before touching the loading
                        // dialog, toasts or the area dialog.
                        requireActivity().runOnUiThread {
                            dismissDialog()
                            showSchool()
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        requireActivity().runOnUiThread {
                            dismissDialog()
                            MyFactory.myToastError(
                                requireContext(), "地址加载失败！"
                            )
                        }
                    }
                })
        }
    }

    /**班级列表 **/
    private fun getClassId() {
        showLoading("")
        // Fixed query parameters, the same on every call, so this list does not depend on the
        // tapped area.
        val map=mutableMapOf(
            "fatherClassId" to "11",
            "getAllData" to "0"
        )
        CommonRepository.getClassListByParentId(map,object : ModelCall<ClassModel> {
            override fun onOk(data: ClassModel?) {
              dismissDialog()
              if(data!=null){
                  val listSchool: ArrayList<AreaModel> = ArrayList()
                  // Each class entry is wrapped as an AreaModel so the area dialog can list it.
                  // Its id comes back as t.id in onSelect at bar index 4.
                  data.mapList.forEach {
                      var acm=AreaModel()
                      acm.areaName=it.className
                      acm.id=it.id
                      listSchool.add(acm)
                  }
                  dialog?.setData(listSchool)
              }
            }

            override fun onError(code: Int, msg: String?) {
              dismissDialog()
            }

        })
    }

    /**获取所有学校 **/
    private fun getSchool(classId:String,cityCode:String) {
        showLoading("")
        val map=mutableMapOf(
            "cityCode" to cityCode,
            "classId" to classId
        )
        CommonRepository.getSchoolList(map,object : ModelCall<SchoolModel> {
            override fun onOk(data: SchoolModel?) {
                dismissDialog()
                // The mapping runs through MyFactory.runOnAsync, and the finished list is posted
                // back to the UI thread for the dialog.
                MyFactory.runOnAsync {
                    val listSchool: ArrayList<AreaModel> = ArrayList<AreaModel>()
                    var acm: AreaModel
                    // When data or its mapList is null, nothing is posted and the dialog keeps
                    // showing its previous level.
                    data?.mapList?.let { mapList ->
                        for (info in mapList) {
                            acm = AreaModel()
                            acm.areaName = info.schoolName
                            acm.id = info.id
                            listSchool.add(acm)
                        }
                        requireActivity().runOnUiThread {
                            // An empty list shows the dialog's no-data state instead of an empty
                            // level.
                            if (listSchool.size == 0) {
                                dialog?.setNoData()
                            } else {
                                dialog?.setData(listSchool)
                            }
                        }
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
              dismissDialog()
            }

        })
      }

    /**添加孩子**/
    private fun addChild() {
        //判断内容是否为空
        if(headUrl==null){
            // Add mode requires a newly cropped picture, since the request is only sent with the
            // URL returned by the upload. The checks run in form order and stop at the first empty
            // field.
            MyFactory.myToastError(requireContext(),"请选择头像")
            return
        }
        if(binding.etName.text.toString().trim().isEmpty()){
            MyFactory.myToastError(requireContext(),"请输入学生姓名！")
            return
        }
        if(binding.txtSex.text.toString().trim().isEmpty()){
            MyFactory.myToastError(requireContext(),"请选择学生性别！")
            return
        }
        if(binding.txtAge.text.toString().trim().isEmpty()){
            MyFactory.myToastError(requireContext(),"请学生出生日期！")
            return
        }
        if(binding.etIdCard.text.toString().trim().isEmpty()){
            MyFactory.myToastError(requireContext(),"请输入学生身份证号！")
            return
        }
        // The school needs both its label and schoolId, while grade and class are checked by their
        // label text only.
        if(binding.txtSchool.text.toString().trim().isEmpty()||schoolId.isEmpty()){
            MyFactory.myToastError(requireContext(),"请选择学校！")
            return
        }
        if(binding.txtGrade.text.toString().trim().isEmpty()){
            MyFactory.myToastError(requireContext(),"请选择年级！")
            return
        }

        if(binding.txtClass.text.toString().trim().isEmpty()){
            MyFactory.myToastError(requireContext(),"请选择班级！")
            return
        }
        if(binding.txtRelationship.text.toString().trim().isEmpty()){
            MyFactory.myToastError(requireContext(),"请选择与学生的关系！")
            return
        }
        //先上传图片
        sendImage(headUrl!!)
    }


    /**添加孩子**/
    private fun addChile(url:String) {
        // Reads the form fields when the upload finishes, so the request carries whatever the
        // fields hold at that moment, together with the uploaded picture URL.
        showLoading("")
        val map=mutableMapOf(
            "pic" to url,
            "name" to binding.etName.text.toString(),
            "birth" to binding.txtAge.text.toString(),
            "schoolId" to schoolId,
            "cardNumber" to binding.etIdCard.text.toString(),
            "classCode" to binding.txtGrade.text.toString(),
            "relation" to binding.txtRelationship.text.toString(),
            "sex" to binding.txtSex.text.toString(),
            "gradeId" to gradeId,
            "classId" to classId
        )
        // The addChild observer in initCallBack closes the loading shown above and finishes the
        // activity on success.
        vm.addChild(map)

    }

    /**修改孩子 **/
    private fun update() {
        //判断内容是否为空
        if(binding.etName.text.toString().trim().isEmpty()){
            MyFactory.myToastError(requireContext(),"请输入学生姓名！")
            return
        }
        if(binding.txtSex.text.toString().trim().isEmpty()){
            MyFactory.myToastError(requireContext(),"请选择学生性别！")
            return
        }
        if(binding.txtAge.text.toString().trim().isEmpty()){
            MyFactory.myToastError(requireContext(),"请学生出生日期！")
            return
        }
        if(binding.etIdCard.text.toString().trim().isEmpty()){
            MyFactory.myToastError(requireContext(),"请输入学生身份证号！")
            return
        }
        if(binding.txtSchool.text.toString().trim().isEmpty()||schoolId.isEmpty()){
            MyFactory.myToastError(requireContext(),"请选择学校！")
            return
        }
        if(binding.txtGrade.text.toString().trim().isEmpty()){
            MyFactory.myToastError(requireContext(),"请选择年级！")
            return
        }

        if(binding.txtClass.text.toString().trim().isEmpty()){
            MyFactory.myToastError(requireContext(),"请选择班级！")
            return
        }
        if(binding.txtRelationship.text.toString().trim().isEmpty()){
            MyFactory.myToastError(requireContext(),"请选择与学生的关系！")
            return
        }
        //上传照片
        headUrl?.let { sendImage(it) }
        //未更换头像时直接提交原头像
        if(headUrl==null){
            // Without a new picture the request goes out here with headUrlImage from setData. With
            // one, sendImage above ends in update(url) instead, so only one of the two paths
            // sends.
            showLoading("")
            // The !! on idStudent holds in edit mode because isUpdate is only set after initView
            // found a non-null id.
            val map=mutableMapOf(
                "pic" to headUrlImage,
                "name" to binding.etName.text.toString(),
                "birth" to binding.txtAge.text.toString(),
                "schoolId" to schoolId,
                "cardNumber" to binding.etIdCard.text.toString(),
                "classCode" to binding.txtGrade.text.toString(),
                "relation" to binding.txtRelationship.text.toString(),
                "studentId" to idStudent!!,
                "sex" to binding.txtSex.text.toString(),
                "classId" to classId,
                "gradeId" to gradeId
            )
            vm.updateChild(map)
        }

    }


    /**修改孩子 **/
    private fun update(headImage:String) {
        // Second half of an edit with a new picture, called from sendImage with the uploaded URL.
        // It sends the same fields as the no-new-picture branch of update().
        showLoading("")
        val map=mutableMapOf(
            "pic" to headImage,
            "name" to binding.etName.text.toString(),
            "birth" to binding.txtAge.text.toString(),
            "schoolId" to schoolId,
            "cardNumber" to binding.etIdCard.text.toString(),
            "classCode" to binding.txtGrade.text.toString(),
            "relation" to binding.txtRelationship.text.toString(),
            "studentId" to idStudent!!,
            "sex" to binding.txtSex.text.toString(),
            "classId" to classId,
            "gradeId" to gradeId
        )
        vm.updateChild(map)
    }

    /**设置显示内容**/
    @SuppressLint("SetTextI18n")
    private fun setData(info:ChildInfoModel) {
        // Copies the server record into both the labels and the backing ids, so saving without
        // re-picking keeps the stored school, grade, class and enrollment year.
        MyGlideTool.simperGlide(requireContext(),info.pic,binding.imHead);
        binding.txtSchool.text=info.schoolName
        schoolId=info.schoolId
        binding.txtAge.text=info.birth
        binding.txtSex.text=info.sex
        binding.txtGrade.text=info.gradeName
        binding.txtClass.text=info.className
        binding.txtRelationship.text=info.relation
        binding.etName.setText(info.name)
        binding.etIdCard.setText(info.cardNumber)
        binding.txtYear.text=info.enrollmentYear
        gradeId=info.gradeId
        classId=info.classId
        // Kept so that update() can resend the current picture URL when no new image was chosen.
        headUrlImage=info.pic
        enrollmentYear=info.enrollmentYear
        // appChangeClassCount fills in the yearly edit limit shown in the hint.
        binding.txtHint.text="温馨提示：信息一年仅可以修改${info.appChangeClassCount}次，请谨慎修改"
    }

    /********************************************************************
     * 获取图片的回调方法
     ********************************************************************/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or crop returns a code other than RESULT_OK and leaves headUrl as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == getImageCode) {
                if (data != null) {
                    val imageUri = data.data
                    if (imageUri != null) {
                        // The picked image goes to UCrop. It writes a square crop of at most 520
                        // by 520 pixels into a new cache file named by the current milliseconds,
                        // and its result comes back with UCrop.REQUEST_CROP.
                        UCrop.of(
                            imageUri, UriTool.getEmptyCacheUri(
                            requireContext(),
                            "${System.currentTimeMillis()}.jpg"
                        )
                        )
                            .withAspectRatio(1f, 1f)
                            .withMaxResultSize(520, 520)
                            .start(requireContext(), this)
                    }
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // headUrl becomes the cropped file. It is shown in imHead at once but only
                // uploaded when the form is saved.
                headUrl= if (data==null) {
                    null
                } else {
                    UCrop.getOutput(data)
                }
                MyGlideTool.simperGlide(requireContext(),headUrl,binding.imHead)
                MyFactory.logE(headUrl.toString())
            }
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A denied permission stops with a toast. When every returned result is granted, the
        // gallery picker opens with the same intent that layoutHeadImage uses.
        if (requestCode == permissionCode) {
            for (x in grantResults) {
                if (x != PackageManager.PERMISSION_GRANTED) {
                    MyFactory.toast("拒绝了权限！")
                    return
                }
            }
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            startActivityForResult(intent, getImageCode)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
