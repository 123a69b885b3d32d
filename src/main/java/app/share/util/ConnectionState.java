package app.share.util;

/**
 * 连接的状态
 */

public enum ConnectionState {

    /**
     * 扫描
     */
    SCANNING,

    /**
     * 已经连接
     */
    CONNECTED,

    /**
     * 断开了连接
     */
    DISCONNECTED,

    /**
     * 无法连接
     */
    UNABLE_TO_CONNECT;
}
