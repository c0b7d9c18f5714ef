package app.network.api.callback

/** Envelope of the keyed endpoints (/simpleWeather, /environment): error_code 0 on success. */
data class BaseFragment<T>(val reason: String, val result: T?, val error_code: Int)

/** Envelope of the /v1 and /calendar endpoints: code 0 on success. */
data class FileAdapter<T>(val code: Int, val msg: String, val data: T?)
