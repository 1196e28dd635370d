// Stand-in for Tencent COS's credentials (not served).
package credentials

interface Credentials
