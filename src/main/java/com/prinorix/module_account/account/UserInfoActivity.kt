/*
 * Shows and edits the account's profile (head image, nickname, phone, real name, sex and area),
 * prefilled from Account. A new head image passes through a storage-permission check, the system
 * content picker and a square UCrop step. The cropped Uri is kept in headUrl and uploaded only
 * when the save button is pressed. On save, updateUser checks the fields and then either sends the
 * existing head_pic or uploads the image first and sends the returned url. The updateInfo observer
 * handles vm.update's reply: it writes and saves Account, publishes the result to an
 * application-scoped ViewModel, and closes the screen. Area choices come from a local database,
 * which is filled from a bundled city.json asset on first use.
 */
package com.prinorix.module_account.account

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Editable
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.prinorix.commonlibrary.adapter.SelectorBarConfig
import com.prinorix.commonlibrary.adapter.SelectorItemConfig
import com.prinorix.commonlibrary.baseapp.AppActivity
import com.prinorix.commonlibrary.baseapp.AppApplication
import com.prinorix.commonlibrary.common.Account
import com.prinorix.commonlibrary.dialog.SelectorBottomDialog
import com.prinorix.commonlibrary.model.AreaModel
import com.prinorix.commonlibrary.model.UploadFileInfo
import com.prinorix.commonlibrary.msgbus.UserAccountViewModel
import com.prinorix.commonlibrary.network.ModelCall
import com.prinorix.commonlibrary.network.OKHttpTool
import com.prinorix.commonlibrary.roomdb.FactoryDb
import com.prinorix.commonlibrary.tools.AssetUtils
import com.prinorix.commonlibrary.tools.EdittextChangedListener
import com.prinorix.commonlibrary.tools.InputKeyTool
import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.commonlibrary.tools.MyGlideTool
import com.prinorix.commonlibrary.tools.StatusBarUtil
import com.prinorix.commonlibrary.tools.UriTool
import com.prinorix.commonlibrary.widget.pickview.builder.OptionsPickerBuilder
import com.prinorix.commonlibrary.widget.pickview.view.OptionsPickerView
import com.prinorix.module_account.R
import com.prinorix.module_account.databinding.ActivityUserInfoBinding
import com.prinorix.module_account.viewmodel.UserInfoAViewModel
import com.yalantis.ucrop.UCrop
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Response
import java.io.IOException

class UserInfoActivity : AppActivity() {
    lateinit var binding: ActivityUserInfoBinding
    /**
     * Both entries must be granted before the picker opens; hasPermission checks them, and the
     * permission request asks for all of them together.
     */
    private val storagePermissions = arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"
    )

    override fun initLayoutId(): Int {
        return R.layout.activity_user_info
    }

    /**
     * Tags the picker launch so that onActivityResult can tell it apart from UCrop.REQUEST_CROP;
     * the getImageCode branch is checked first, so the two codes must differ.
     */
    private val getImageCode = 1
    /**
     * Only used to match the permission reply in onRequestPermissionsResult.
     */
    private val permissionCode = 2

    override fun initData() {
        super.initData()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info)
        // vm is lateinit, so it must be assigned here before sendUpdate can call vm.update.
        vm = ViewModelProvider(this)[UserInfoAViewModel::class.java]
        // Runs for every update reply. Only the string code "200" counts as success; any other
        // code shows the server message and keeps the screen open so the user can retry.
        vm.updateInfo.observe(this) {
            if (it.code == "200") {
                val userInfo = it.result
                Account.head_pic = userInfo.domain.headPic
                Account.areaCity = userInfo.domain.area
                Account.realName = userInfo.domain.realName
                Account.nickname = userInfo.domain.nickname
                Account.sex = userInfo.domain.sex
                Account.contactInformation = userInfo.domain.contactInformation
                // The fields are copied from the server result before saving, so the stored
                // Account matches what the server accepted rather than what was typed.
                Account.save(MyFactory.app())
                //发送消息
                val vmAccount = ViewModelProvider(AppApplication.getInstance())[UserAccountViewModel::class.java]
                // This application-scoped ViewModel reaches other screens.
                vmAccount.userData.value = it.result
                MyFactory.myToastSuccess(this, "修改成功")
                finish()
            } else {
                MyFactory.myToastError(this, it.message)
            }
        }
        StatusBarUtil.StatusBarLightMode(this, true)
        // If a permission is missing, the request is sent and the picker is reopened from
        // onRequestPermissionsResult once everything is granted.
        binding.layoutHeadImage.setOnClickListener {
            if (hasPermission()) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"
                startActivityForResult(intent, getImageCode)
            } else {
                // The request code here is permissionCode because onRequestPermissionsResult
                // matches on it to reopen the picker.
                ActivityCompat.requestPermissions(this, storagePermissions, permissionCode)
            }
        }
        MyGlideTool.simperGlide(this, Account.head_pic, binding.imHead)
        binding.etNic.setText(Account.nickname)
        binding.etPhone.setText(Account.phone)
        // A null or empty sex leaves txtSex without text, so updateUser refuses to save until a
        // sex is picked; the name and area checks below work the same way.
        if (Account.sex == null || Account.sex!!.isEmpty()) {
            binding.txtSex.hint = "请选择性别"
        } else {
            binding.txtSex.setText(Account.sex)
        }
        if (Account.realName == null || Account.realName!!.isEmpty()) {
            binding.etName.hint = "请输入真姓名"
        } else {
            binding.imNameClean.visibility = View.VISIBLE
            binding.etName.setText(Account.realName)
        }
        if (Account.areaCity == null || Account.areaCity!!.isEmpty()) {
            binding.txtArea.hint = "请选择地区"
        } else {
            binding.txtArea.setText(Account.areaCity)
        }
        // The phone and nickname clear icons are shown unconditionally, while the name clear icon
        // appears only when a name is already stored.
        binding.imPhoneClean.visibility = View.VISIBLE
        binding.imNicClean.visibility = View.VISIBLE
        initBtn()
    }

    /**
     * Handles two steps in turn: the picker result starts a crop, and the crop result becomes
     * headUrl. Results other than RESULT_OK, such as a cancel, change nothing, so any earlier
     * headUrl is kept.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == getImageCode) {
                if (data == null)
                    return
                val url = data.data ?: return
                // The crop is forced to 1:1, capped at 520×520, and written to a cache Uri under
                // the fixed name xy_rm_head.jpg.
                UCrop.of(url, UriTool.getEmptyCacheUri(this, "xy_rm_head.jpg"))
                    .withAspectRatio(1f, 1f)
                    .withMaxResultSize(520, 520)
                    .start(this)
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // When data is null, headUrl becomes null and updateUser falls back to sending
                // Account.head_pic.
                headUrl = data?.let { UCrop.getOutput(it) }
                MyGlideTool.simperGlide(this, headUrl, binding.imHead)
                MyFactory.logE(headUrl.toString())
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any single denied permission shows a toast and stops; the picker opens only if no result
        // is a denial.
        if (requestCode == permissionCode) {
            for (r in grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "拒绝了权限！", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            startActivityForResult(intent, getImageCode)
        }
    }

    private lateinit var vm: UserInfoAViewModel
    /**
     * Holds the cropped image until save. A null value means the current head_pic is sent
     * unchanged.
     */
    var headUrl: Uri? = null
    private var imageInfo: UploadFileInfo? = null
    /**
     * Uploads the cropped head image and then sends the profile with the returned url. On failure
     * a toast says so and no update is sent.
     */
    private fun sendImage(imageUri: Uri) {
        // The upload is named after the nickname plus "_head.jpg", and its content is streamed
        // from the cropped Uri through contentResolver.
        OKHttpTool.sentFile(
            this, "${Account.nickname}_head.jpg",
            MediaType.parse("image/jpeg"),
            contentResolver.openInputStream(imageUri),
            object : Callback {
                // UI work in both callbacks is posted with runOnUiThread.
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("onFailure: ", e.toString())
                    runOnUiThread { MyFactory.myToastError(this@UserInfoActivity, "图片上传失败！") }
                }

                override fun onResponse(call: Call, response: Response) {
                    // string() consumes the body, so it is read once and reused for both logging
                    // and parsing.
                    val body = response.body()?.string();
                    Log.e("onResponse", "$response$body")
                    runOnUiThread {
                        imageInfo = body?.let { Gson().fromJson<UploadFileInfo>(it) }
                        // If the reply has no result, no update is sent and no message is shown.
                        if (imageInfo?.result != null) {
                            sendUpdate(imageInfo!!.result.url)
                        }
                    }
                }
            })
    }

    /**
     * True only when every permission in storagePermissions is granted.
     */
    private fun hasPermission(): Boolean {
        for (per in storagePermissions) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    per
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Connects the text watchers, clear icons, toolbar, pickers and save button; it is called once
     * from initData after binding is set.
     */
    private fun initBtn() {

        binding.etName.addTextChangedListener(object : EdittextChangedListener() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s.toString().isNotEmpty()) {
                    binding.imNameClean.visibility = View.VISIBLE
                } else {
                    binding.imNameClean.visibility = View.INVISIBLE
                }
            }
        })


        binding.etPhone.addTextChangedListener(object : EdittextChangedListener() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s.toString().isNotEmpty()) {
                    binding.imPhoneClean.visibility = View.VISIBLE
                } else {
                    binding.imPhoneClean.visibility = View.INVISIBLE
                }
                // The keyboard hides only when the length is exactly 11. For example, typing the
                // 11th digit hides it, but pasting 12 digits does not.
                if (s.toString().length == 11) {
                    InputKeyTool.hide(this@UserInfoActivity)
                }
            }
        })

        binding.etNic.addTextChangedListener(object : EdittextChangedListener() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s.toString().isNotEmpty()) {
                    binding.imNicClean.visibility = View.VISIBLE
                } else {
                    binding.imNicClean.visibility = View.INVISIBLE
                }
            }
        })
        // setText(null) empties the field, and the watcher then hides the clear icon.
        binding.imNicClean.setOnClickListener {
            binding.etNic.setText(null)
        }
        binding.imPhoneClean.setOnClickListener {
            binding.etPhone.setText(null)
        }
        binding.imNameClean.setOnClickListener {
            binding.etName.setText(null)
        }
        //顶部工具栏
        binding.topBar.imTopBack.setOnClickListener { finish() }
        binding.topBar.txtTopTitle.text = "个人资料"
        binding.topBar.imTopMore.visibility = View.GONE

        binding.layoutSex.setOnClickListener {
            // The keyboard is hidden first so it does not cover the picker.
            InputKeyTool.hide(this)
            showSex()
        }

        binding.layoutAddress.setOnClickListener {
            showAreaCity()
        }

        binding.txtBtnOn.setOnClickListener {
            updateUser()
        }
    }

    /**
     * The last complete area selection from the dialog, kept in the order the dialog returned it.
     */
    var areaList: List<AreaModel>? = null

    /**
     * Checks name, nickname, sex, area and phone in that order, and the first blank field stops
     * the save with a toast. Values are trimmed first, so a name of "  " counts as empty.
     */
    private fun updateUser() {
        if (binding.etName.text.trim().isEmpty()) {
            MyFactory.toast("请填写姓名")
            return
        }
        if (binding.etNic.text.trim().isEmpty()) {
            MyFactory.toast("请填写昵称")
            return
        }
        if (binding.txtSex.text.trim().isEmpty()) {
            MyFactory.toast("请选择性别")
            return
        }
        if (binding.txtArea.text.trim().isEmpty()) {
            MyFactory.toast("请选择地区")
            return
        }
        if (binding.etPhone.text.trim().isEmpty()) {
            MyFactory.toast("请输入联系方式")
            return
        }
        if (headUrl == null) {
            sendUpdate(Account.head_pic)
        } else {
            sendImage(headUrl!!)
        }
    }

    /**
     * Combines Account.user_id, the given head url and the current text of each field. The reply
     * arrives in the updateInfo observer, not here.
     */
    private fun sendUpdate(headIc: String) {
        val map = mutableMapOf(
            Pair("userId", Account.user_id),
            Pair("area", binding.txtArea.text.toString()),
            Pair("sex", binding.txtSex.text.toString()),
            Pair("headPic", headIc),
            Pair("nickname", binding.etNic.text.toString()),
            Pair("contactInformation", binding.etPhone.text.toString()),
            Pair("realName", binding.etName.text.toString()),
        )
        vm.update(map)
    }

    /**
     * Built on first use and then reused, so later openings skip the builder.
     */
    private var pvSex: OptionsPickerView<String>? = null
    private fun showSex() {
        if (pvSex == null) {
            val typeList = arrayListOf("男", "女")
            // options1 is an index into typeList: 0 gives "男" and 1 gives "女".
            pvSex = OptionsPickerBuilder(this) { options1, _, _, _ ->
                //返回的分别是三个级别的选中位置
                binding.txtSex.setText(typeList[options1])
            }.setCancelText("取消").setSubmitText("完成")
                .setContentTextSize(17).setTitleSize(17).setSubCalSize(17)
                .setTitleText("选择性别").setOutSideCancelable(true)
                .setLineSpacingMultiplier(2.4f)
                .setTitleColor(0xFF333333.toInt())
                .setSubmitColor(0xFFCC0033.toInt())
                .setCancelColor(0xFFCC0033.toInt())
                .setTitleBgColor(0xFFFFFFFF.toInt())
                .setBgColor(0xFFFFFFFF.toInt())
                .setTextColorCenter(0xFF0C0C0C.toInt()).isDialog(false)
                .build()
            pvSex?.setPicker(typeList)
        }
        pvSex?.show()
    }


    /**
     * Top-level areas are stored under city code "0". If none are stored yet, getAreaCity loads
     * them and calls this method again.
     */
    private fun showAreaCity() {
        val areaByCity = FactoryDb.getAreaByCity("0")
        if (areaByCity == null || areaByCity.isEmpty()) {
            getAreaCity()
            return
        }
        val dialog = SelectorBottomDialog<AreaModel>()
        dialog.setBarConfig(SelectorBarConfig())
        dialog.setItemConfig(SelectorItemConfig())
        dialog.setDialogContract(object : SelectorBottomDialog.OnDialogContract<AreaModel> {
            override fun onSelect(t: AreaModel, barIndex: Int) {
                // Each tap replaces the dialog's list with the children of the tapped area, looked
                // up by its cityCode.
                val areaByCityNext = FactoryDb.getAreaByCity(t.cityCode)
                dialog.setData(areaByCityNext)
            }

            override fun onSelectOk(list: List<AreaModel>?, hasNext: Boolean) {
                // Only a final selection (hasNext false) is written, by joining the area names
                // with no separator: names "A" then "B" give "AB". The dialog is dismissed in
                // either case.
                if (!hasNext) {
                    areaList = list
                    var areaStr = ""
                    for (i in 0 until (areaList?.size ?: 0)) {
                        areaStr += areaList!![i].areaName
                    }
                    binding.txtArea.setText(areaStr)
                }
                dialog.dismiss()
            }
        })
        // Placeholder shown in the selector bar; its code "0" matches the top-level query.
        val barItem = AreaModel()
        barItem.areaName = "请选择"
        barItem.cityCode = "0"
        dialog.setBarHint(barItem)
        dialog.setData(areaByCity)
        // The dialog is shown only while the fragment manager is alive, because show() on a
        // destroyed manager throws.
        if (!supportFragmentManager.isDestroyed) {
            dialog.show(supportFragmentManager, "area_dialog")
        }
    }

    /**
     * Fills the area table from the city.json asset behind a loading dialog, then reopens
     * showAreaCity on success or shows an error toast on failure.
     */
    private fun getAreaCity() {
        showLoading("加载地址...")
        val areaByCity = FactoryDb.getAreaByCity("0")
        if (areaByCity == null || areaByCity.isEmpty()) {
            val cityArray = AssetUtils.loadJSONArrayAsset(this, "city.json")
            FactoryDb.initAreaCity(cityArray, object : ModelCall<String> {
                override fun onOk(data: String?) {
                    runOnUiThread {
                        dismissDialog()
                        showAreaCity()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    runOnUiThread {
                        dismissDialog()
                        MyFactory.myToastError(this@UserInfoActivity, "地址加载失败！")
                    }
                }
            })
        }
    }


}
