/*
 * Fetches a weather forecast for a lat/long string and publishes the Result through the caller's
 * LiveData.
 */
package com.cylara.news.data.repository

import androidx.lifecycle.MutableLiveData
import app.auth.Result
import app.model2.WeatherWidgetData
import com.cylara.news.network.api.ApiClient

class WeatherRepository (val apiClient: ApiClient){

    suspend fun getWeatherForecast(
        liveData : MutableLiveData<Result<WeatherWidgetData>>,
        latLong:String
    ) {
        val response =  apiClient.nbcApiService.getWeatherForecast(latLong)
        // postValue lets this suspend call run off the main thread, and failed Results are posted
        // too.
        liveData.postValue(response)
        //TODO add in memory cache
    }
}
