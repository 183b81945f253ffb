package holders

/** The account source's handle, which the prepaid page reads before it asks for the account. */
class Placeholder
