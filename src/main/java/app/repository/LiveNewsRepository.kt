package app.repository

import com.cylara.news.network.api.ApiClient

/**
 * The remote source of live scores: the API client whose service serves them.
 */
class LiveNewsRepository(val api: ApiClient)
