package select

/** What a selector hands a chosen row to; the chosen row goes to the page that holds it. */
interface SelectListener
