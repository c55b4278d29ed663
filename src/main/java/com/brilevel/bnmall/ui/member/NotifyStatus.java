/*
 * Empty marker event posted on the RxBus after a password is set.
 */
package com.brilevel.bnmall.ui.member;

public class NotifyStatus {
}
