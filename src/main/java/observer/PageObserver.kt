package observer

/**
 * Marks a float page of the VOD page (the episode, single-list, list and derived-clip floats) that
 * follows the page's messages; it adds no members of its own.
 */
interface PageObserver
