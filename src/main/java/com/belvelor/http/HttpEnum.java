package com.belvelor.http;

/**
 * Inserting or moving a constant shifts ordinal() for every constant after it. That matters
 * anywhere ordinals are stored or compared.
 */
public enum HttpEnum {

    //基础
    PROTOCOL,//协议
    FILE,//文件上传
    LIST,//列表
    DATA,//各种数据
    SESSION,//session

    //消耗
    BUY,//消耗
    PAY,//支付
    RECHARGE,//充值记录
    TAKE,//提现记录

    //登陆信息
    LOGIN,//登陆
    LOGIN_CODE,//获取验证码
    LABEL,//标签列表
    LABEL_CHANNEL,//频道标签列表
    LABEL_CHANNEL_ADD,//添加频道标签

    //用户信息
    USER,//用户列表
    USER_INFO_SET,//修改用户信息
    USER_INFO,//个人资料
    USER_OFF,//注销账号
    USER_OFF_CANCEL,//用户恢复账号
    USER_LINK,//用户联系信息
    USER_AUTHENTICATION,//实名认证信息
    USER_AUTHENTICATION_STATE,//实名认证状态
    USER_NOTE_COUNT,//获取动态、评论、点赞
    USER_VIEW_COUNT,//访客列表
    USER_COLLECTION_COUNT,//收藏、关注列表

    //动态
    NOTE,//动态列表
    COMMENT_LIST,//评论列表
    COMMENT_ADD,//发布评论
    CONCERN,//关注列表
    NOTE_LIKE,//点赞动态
    NOTE_LIST,//个人动态列表

    //私信
    IM_SESSION,//会话列表
    IM_SESSION_MSG,//会话列表消息
    IM_SESSION_SEND,//发送消息
    IM_SESSION_EMOJI,//云端表情
    IM_SESSION_READ,//已读
    IM_SESSION_NUMBER,//未读消息
    IM_SESSION_CREATE, //创建 / 显示会话
    IM_SESSION_SERVICE,//在线客服

    //人气鲜花
    FLOWER_LIST,//人气鲜花排行
    /**
     * The lone semicolon ends the constant list, so fields or methods can follow it.
     */
    ;
}
