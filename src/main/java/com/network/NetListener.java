package com.network;

public interface NetListener {

    /**
     * Status codes passed as int to onServiceStatusConnectChanged; values 0 to 6 must stay
     * distinct.
     */
    byte STATUS_CONNECT_ERROR = 0;//连接错误
    byte STATUS_CONNECT_SUCCESS = 1;//连接成功
    byte STATUS_CONNECT_CLOSED = 2;//连接关闭
    byte STATUS_CONNECT_AUTH_FAIL = 3; //登录失败
    byte STATUS_CONNECT_AUTH_SUCCESS = 4;//登录成功
    byte STATUS_CONNECT_TIMEOUT = 5; //连接超时
    byte STATUS_CONNECT_CONNECTING = 6; //正在连接


    /**
     * 接收到消息
     *
     * @param response
     */
    public void onMessageResponse(Object response);


    /**
     * 连接状态的改变
     *
     * @param connectStatus
     */
    public void onServiceStatusConnectChanged(int connectStatus);
}
