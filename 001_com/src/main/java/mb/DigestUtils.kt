package mb

/** The digests of crypto.DigestUtils. */
typealias DigestUtils = crypto.DigestUtils
