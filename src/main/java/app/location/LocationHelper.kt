package app.location

import app.consent2.ConsentProvider

/**
 * The application's location helper: the consent and permission checks of [ConsentProvider] under
 * the name the graph provides it by. The graph hands the same instance to every screen, receiver,
 * service and worker that asks for location consent.
 */
interface LocationHelper : ConsentProvider
