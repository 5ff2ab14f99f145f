package com.syvorio.pipeline

/**
 * keyName and remark are lateinit, so reading either before it is assigned throws
 * UninitializedPropertyAccessException.
 */
class CommDic {

    /// \brief 配眼key标识。
    var keyId: Int = 0
    var corpSN: Int = 0
    /// \brief 行值,如就诊类别、病区、患者类型等属于Data_EyeType
    var keyFun: Int = 0
    /// \brief 列值,透镜版等等
    var keyAttr:Int = 0
    /// \brief key名称。
    lateinit var keyName: String
    var keyStatus:Int = 0
    /// \brief 备注
    lateinit var remark:String
    /// \brief key判知值，比如0表示右眼透镜、1表示左眼透镜。
    var keyVal:Int = 0
    /// \brief 表示传给那个驱动：0表示此条不用驱动；1表示左眼用；2表示右眼用；3表示左右眼都用。
    var keyPro: Int = 0
}
