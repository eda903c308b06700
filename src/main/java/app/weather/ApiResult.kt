package app.weather

/**
 * The state of one network call: data on success, a message on error.
 */
sealed class ApiResult<out T>(val data: T? = null, val message: String? = null)

class ApiSuccess<out T>(data: T) : ApiResult<T>(data)

class ApiError(message: String?) : ApiResult<Nothing>(message = message)

class ApiEmpty(message: String? = null) : ApiResult<Nothing>(message = message)

class ApiLoading : ApiResult<Nothing>()

typealias ApiState<T> = ApiResult<T>

typealias WeatherResult = ApiResult<*>
