package com.lm.znwl.commons.ble

//0	获得授权
//1	取消授权
//2	始终拒绝授权
//3	蓝牙未打开
//4	GPS未打开


//授权结果
enum class PermissionBrainResultType {
    //获得授权
    Award,

    //取消授权
    Cancel,

    //始终拒绝授权
    AlwaysRefuse,

    //蓝牙未打开
    BlueNo,

    //GPS未打开
    GpsNo
}
