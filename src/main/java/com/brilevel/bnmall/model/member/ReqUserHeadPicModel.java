/*
 * Request model that carries a head image as a File in a public field.
 */
package com.brilevel.bnmall.model.member;

import com.brilevel.bnmall.model.ReqBaseModel;

import java.io.File;

public class ReqUserHeadPicModel extends ReqBaseModel {
    public File headImg;
}
