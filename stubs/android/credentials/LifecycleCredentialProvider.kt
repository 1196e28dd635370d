// Stand-in for Tencent COS's credential provider (not served): the client asks it for the
// temporary credentials to send with each request.
package credentials

abstract class LifecycleCredentialProvider {
    abstract fun fetchCredentials(): Credentials
}
