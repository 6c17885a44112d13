/*
 * Reuses BlogResponse unchanged as the type for news responses, adding nothing.
 */
package jp.lornedex.remote.model.response

class NewsResponse:BlogResponse()
