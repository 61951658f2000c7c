package com.pritator.gzl.register.ui.id_card

/**
 * 拍摄户口本：与拍摄身份证相同，用系统相机拍一页（take_id_source 3 申领人页，4 监护人页），
 * 照片放在 JinLinApp 的 insertPicture 中，以 take_id_source 作结果码返回。
 */
class TakeBookletActivity : TakeIdCardActivity()
