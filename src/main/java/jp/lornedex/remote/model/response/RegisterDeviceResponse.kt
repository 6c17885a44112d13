/*
 * Adds no fields of its own; all content comes from BaseResponse.
 */
package jp.lornedex.remote.model.response

class RegisterDeviceResponse : BaseResponse()
