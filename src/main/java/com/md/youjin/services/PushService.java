/*
 * Declares a JCommonService subclass that adds no behaviour of its own.
 */
package com.md.youjin.services;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
