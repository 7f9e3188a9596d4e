/*
 * Abstract base that only stores a private root URL string and declares no other members.
 */
package api

abstract class BaseApiClient(private val rootURL: String)
{

}
