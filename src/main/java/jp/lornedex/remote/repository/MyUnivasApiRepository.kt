/*
 * Forwards account, fan and profile requests to the Retrofit-built MyUnivasApiService and returns
 * unexecuted Calls that the caller must run. The reads pass token and entityId straight through.
 * Both writes add the fixed User-Agent "LORNEDEX_APP", and putUser first flattens a UnivasUser
 * into separate form fields.
 */
package jp.lornedex.remote.repository

import jp.lornedex.remote.model.request.PutFansRequest
import jp.lornedex.remote.model.response.PutFansResponse
import jp.lornedex.remote.model.response.UnivasUser
import jp.lornedex.remote.service.MyUnivasApiService
import jp.lornedex.utill.ReproProfiels

import retrofit2.Call
import retrofit2.Retrofit

class MyUnivasApiRepository (retrofit: Retrofit) {
    private val myUnivasApiService = retrofit.create(MyUnivasApiService::class.java)

    fun getFans(token:String,entityId:String): Call<PutFansResponse> {
        return myUnivasApiService.getFans(token,entityId)
    }

    fun getUser(token:String,entityId:String):Call<UnivasUser>{
        return myUnivasApiService.getUser(token,entityId);

    }

    fun loginSiwa(sub:String):Call<UnivasUser>{
        return myUnivasApiService.loginSiwa(sub)
    }

    fun putFans(token:String,entityId:String,putFansRequest: PutFansRequest):Call<PutFansResponse>{
        return myUnivasApiService.putFans("LORNEDEX_APP",token,entityId,putFansRequest)

    }

    fun putUser(token:String,entityId:String,user: UnivasUser):Call<UnivasUser>{
        // Both profile values go through ReproProfiels as soon as putUser is invoked, before the
        // Call exists, so they are sent even if the request is never executed or fails.
        ReproProfiels.SEX.sendUserProfile(user.gender)
        ReproProfiels.BIRTHDAY.sendUserProfile(user.birthDate)
        return myUnivasApiService.putUser(
            "LORNEDEX_APP",
            token,
            entityId,
            user.firstName,
            user.lastName,
            user.firstNameKana,
            user.lastNameKana,
            user.gender,
            user.birthDate,
            user.email,
            user.expireDate
        )

    }


}
