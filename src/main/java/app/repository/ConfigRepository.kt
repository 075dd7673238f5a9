package app.repository

import com.cylara.news.network.api.ApiClient

/**
 * The config source of ConfigFetchHandler: the API client whose service fetches the app config
 * (and the live config an endpoint of it names).
 */
class ConfigRepository(val client: ApiClient)
