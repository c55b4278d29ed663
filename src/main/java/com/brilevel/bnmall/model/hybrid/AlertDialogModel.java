/*
 * Holds the title, the body and the two button labels for an alert dialog.
 */
package com.brilevel.bnmall.model.hybrid;

public class AlertDialogModel {
    // 弹窗标题
    public String title;
    // 弹窗内容
    public String content;
    // 左侧按钮标题
    public String leftButton;
    // 右侧按钮标题
    public String rightButton;
}
