-- Stand-in chat server for the app's IM (XMPP), run by Debian's prosody.
-- One virtual host named after the app id (ApiConfig appid), the group-chat (MUC) component
-- muc.<appid>, client connections on a localhost port (ApiConfig import) that must start TLS,
-- with the certificate start.sh makes for the host.
-- Accounts are made by in-band registration (XEP-0077): the IM SDK registers an account the
-- first time its login is refused. start.sh fills @PORT@, @DOMAIN@ and @DATA@ into a copy of
-- this file in a temp dir.

run_as_root = true
pidfile = "@DATA@/prosody.pid"
data_path = "@DATA@"
log = { info = "@DATA@/prosody.log"; error = "@DATA@/prosody.err" }

modules_enabled = {
    "roster"; "saslauth"; "tls"; "disco"; "private"; "vcard"; "ping"; "time"; "version";
    "register"; "offline"; "carbons"; "blocklist";
}
modules_disabled = { "s2s" }

c2s_ports = { @PORT@ }
c2s_interfaces = { "127.0.0.1" }
c2s_require_encryption = true
s2s_require_encryption = false
allow_registration = true
min_seconds_between_registrations = 0
authentication = "internal_hashed"
storage = "internal"

VirtualHost "@DOMAIN@"
    ssl = { certificate = "@DATA@/certs/@DOMAIN@.crt"; key = "@DATA@/certs/@DOMAIN@.key" }

Component "muc.@DOMAIN@" "muc"
    restrict_room_creation = false
    muc_room_locking = false
    muc_room_default_persistent = true
    muc_room_default_public = false
    max_history_messages = 50
