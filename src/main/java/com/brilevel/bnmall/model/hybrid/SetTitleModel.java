/*
 * Describes a title bar request: the title text, the bar style, the left button style and a string
 * map for the right button.
 */
package com.brilevel.bnmall.model.hybrid;

import java.util.Map;

public class SetTitleModel {

    public static final String NAV_BAR_STYLE_NONE = "none";

    public static final String NAV_BAR_STYLE_BLUE = "blue";

    // 标题
    public String title;
    // 标题栏样式——若为none，则隐藏标题栏；若为blue，则使用蓝色标题栏 ps: blue as yellow
    public String navBarStyle;
    // 左按钮样式——若为none，则隐藏按钮；否则恢复为原始返回按钮
    public String leftBtnStyle;
    // 右按钮样式
    public Map<String, String> rightButtonStyle;

}
