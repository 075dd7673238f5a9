package app.repository

import com.cylara.news.network.api.ApiClient

/**
 * The remote source of the watch page and its schedule: the API client whose service serves them.
 */
class NewsRepositoryImpl(val api: ApiClient)
