/*
 * Subclasses the JPush SDK's JCommonService and adds no behaviour of its own.
 */
package com.prinorix.commonlibrary.msgbus.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

    public JPushService() {

    }
}
