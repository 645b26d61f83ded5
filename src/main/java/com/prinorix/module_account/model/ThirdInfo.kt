package com.prinorix.module_account.model

import com.prinorix.commonlibrary.model.ChildInfoModel

/**
 * 三方登陆 信息
 */
data class ThirdInfo(
        var token: String,
        var appThirdpartyId:String,
        var code:String,
        var phone: String,
        var nickname: String,
        var headPic: String,
        var qqThirdpartyId:String,
        var weChatThirdpartyId: String ,
        var weiboThirdpartyId:String ,
        var sex: String,
        var realName:String,
        var contactInformation:String,
        var area: String ,
        var id:String ,
        var isPassword:Int ,
        var studentList:List<ChildInfoModel>
)
