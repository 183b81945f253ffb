package helpers

/** The prepaid page's voucher-code scanner, which runs from Android 8 on (the scan page opens through it). */
class BarcodeScanner
